package mentor.gui.frame.pcp.planejamentoproducaolinprod;

public class PlanejamentoProducaoLinProdFrame {
}
