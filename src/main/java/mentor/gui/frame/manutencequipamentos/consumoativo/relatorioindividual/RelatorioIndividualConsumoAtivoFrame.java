package mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * Individual report of the asset consumption shown in the open screen.
 */
public class RelatorioIndividualConsumoAtivoFrame extends RelatorioIndividualFrame {
}
