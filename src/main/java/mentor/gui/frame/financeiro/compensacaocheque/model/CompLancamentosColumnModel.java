/*
 * Lays out six columns for a cheque clearing's accounting entries: id, date, debit account, credit
 * account, value and history, with history given the largest size argument.
 */
package mentor.gui.frame.financeiro.compensacaocheque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Accounting entries of the cheque clearing.
 */
public class CompLancamentosColumnModel extends StandardColumnModel {

    public CompLancamentosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 20, true, "Conta Débito"));
        addColumn(criaColuna(3, 20, true, "Conta Crédito"));
        addColumn(criaColuna(4, 12, true, "Valor"));
        addColumn(criaColuna(5, 50, true, "Histórico"));
    }
}
