package mentor.gui.frame.rh.geracaoreciborpa;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The self-employed payment receipt (RPA) shown in the screen, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class RelatorioReciboRPAFrame extends RelatorioIndividualFrame {
}
