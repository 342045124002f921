/*
 * Six columns for the management entries of the cost of goods sold integration: id, debit or
 * credit, management account, expected date, value and the history text, which gets width 40 like
 * the account.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LancGerencialIntegrandoCustoProdTableModel.
 */
public class LancGerencialIntegrandoCustoProdColumnModel extends StandardColumnModel {

    public LancGerencialIntegrandoCustoProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Débito/Crédito"));
        addColumn(criaColuna(2, 40, true, "Conta Gerencial"));
        addColumn(criaColuna(3, 12, true, "Data Prevista"));
        addColumn(criaColuna(4, 12, true, "Valor"));
        addColumn(criaColuna(5, 40, true, "Histórico"));
    }
}
