package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Accounting entries of a batch: date, debit and credit accounts, value and history.
 */
public class LancamentoColumnModel extends StandardColumnModel {

    public LancamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 20, true, "Conta Débito"));
        addColumn(criaColuna(3, 20, true, "Conta Crédito"));
        addColumn(criaColuna(4, 12, true, "Valor"));
        addColumn(criaColuna(5, 50, true, "Histórico"));
    }
}
