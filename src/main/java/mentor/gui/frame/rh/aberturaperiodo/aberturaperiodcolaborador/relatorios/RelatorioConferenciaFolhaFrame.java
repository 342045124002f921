package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The payroll period shown in the screen, for its conference, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class RelatorioConferenciaFolhaFrame extends RelatorioIndividualFrame {
}
