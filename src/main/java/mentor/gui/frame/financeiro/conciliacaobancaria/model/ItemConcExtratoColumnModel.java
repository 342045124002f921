/*
 * Lays out the four columns of a bank statement reconciliation grid: description, debit/credit
 * flag, value and Conc., with the description given by far the largest width argument.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemConcExtratoColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ItemConcExtratoColumnModel.class);

    public ItemConcExtratoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Descricao"));
        addColumn(criaColuna(1, 5, true, "D/C"));
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 3, true, "Conc."));
    }
}
