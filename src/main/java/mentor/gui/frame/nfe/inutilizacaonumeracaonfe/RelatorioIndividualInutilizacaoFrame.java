package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

public class RelatorioIndividualInutilizacaoFrame {
}
