package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The number range invalidation shown in the screen, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class RelatorioIndividualInutilizacaoFrame extends RelatorioIndividualFrame {
}
