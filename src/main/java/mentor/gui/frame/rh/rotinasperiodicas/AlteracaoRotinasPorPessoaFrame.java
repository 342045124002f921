package mentor.gui.frame.rh.rotinasperiodicas;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The periodic routines shown in the screen, for the changes by person, printed through the individual report of the record (the screen's or its menu
 * resource's design, else the default one).
 */
public class AlteracaoRotinasPorPessoaFrame extends RelatorioIndividualFrame {
}
