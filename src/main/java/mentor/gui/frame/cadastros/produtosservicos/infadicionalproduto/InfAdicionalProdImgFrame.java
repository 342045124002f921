package mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto;

public class InfAdicionalProdImgFrame {
}
