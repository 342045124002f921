/*
 * Lays out five columns for the reconciliation's movement items: movement id, movement date,
 * history, value and the reconciled flag, with history given the largest size argument.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Bank movements of the reconciliation day and whether each is reconciled.
 */
public class ItemConcMovimentoColumnModel extends StandardColumnModel {

    public ItemConcMovimentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Movimento"));
        addColumn(criaColuna(1, 12, true, "Data Movimento"));
        addColumn(criaColuna(2, 50, true, "Histórico"));
        addColumn(criaColuna(3, 12, true, "Valor"));
        addColumn(criaColuna(4, 8, true, "Conciliado"));
    }
}
