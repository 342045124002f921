package mentor.gui.frame.transportador.cte.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The invoice of transport documents shown in the screen, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class IndividualFaturaCTeFrame extends RelatorioIndividualFrame {
}
