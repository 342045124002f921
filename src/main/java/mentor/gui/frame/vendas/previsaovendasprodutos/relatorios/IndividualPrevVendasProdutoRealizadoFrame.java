package mentor.gui.frame.vendas.previsaovendasprodutos.relatorios;

public class IndividualPrevVendasProdutoRealizadoFrame {
}
