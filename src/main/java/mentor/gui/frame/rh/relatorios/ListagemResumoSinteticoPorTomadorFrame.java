package mentor.gui.frame.rh.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The service taker allocation shown in the screen, as a summary of its payroll, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class ListagemResumoSinteticoPorTomadorFrame extends RelatorioIndividualFrame {
}
