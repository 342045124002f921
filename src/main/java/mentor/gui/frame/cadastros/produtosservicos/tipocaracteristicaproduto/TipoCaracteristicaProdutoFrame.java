package mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto;

public class TipoCaracteristicaProdutoFrame {
}
