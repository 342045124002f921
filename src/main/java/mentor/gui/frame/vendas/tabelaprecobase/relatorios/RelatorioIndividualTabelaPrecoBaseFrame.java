package mentor.gui.frame.vendas.tabelaprecobase.relatorios;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the price table shown on the screen: the program's individual report of
 * a record, with the design of the screen's menu resource or the default one.
 */
public class RelatorioIndividualTabelaPrecoBaseFrame extends RelatorioIndividualFrame {
}
