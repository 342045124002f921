package mentor.gui.frame.gestaoprojetos.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The project shown in the screen, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class RelatorioIndividualProjetoFrame extends RelatorioIndividualFrame {
}
