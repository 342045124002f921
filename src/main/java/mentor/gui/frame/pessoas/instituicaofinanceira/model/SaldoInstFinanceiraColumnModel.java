/*
 * Declares the balance table's five columns, from account id to balance, at model indexes 0 to 4,
 * in the order that SaldoInstFinanceiraTableModel's getValueAt returns them.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Balances of the financial institutions' accounts.
 */
public class SaldoInstFinanceiraColumnModel extends StandardColumnModel {

    public SaldoInstFinanceiraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Conta"));
        addColumn(criaColuna(1, 40, true, "Conta"));
        addColumn(criaColuna(2, 15, true, "Nº Conta"));
        addColumn(criaColuna(3, 12, true, "Data Saldo"));
        addColumn(criaColuna(4, 12, true, "Saldo"));
    }
}
