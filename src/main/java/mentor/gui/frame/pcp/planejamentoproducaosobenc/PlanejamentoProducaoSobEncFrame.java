package mentor.gui.frame.pcp.planejamentoproducaosobenc;

public class PlanejamentoProducaoSobEncFrame {
}
