package mentor.gui.frame.estoque.lotefabricacao;

public class LoteFabricacaoFrame {
}
