/*
 * Defines the payment condition and commission percentage columns, with indices 0 and 1 matching
 * CondPagamentoTableModel.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import mentor.gui.components.table.StandardColumnModel;

public class CondPagamentoColumnModel extends StandardColumnModel {

    public CondPagamentoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Cond. Pagamento"));
        addColumn(criaColuna(1, 10, true, "Perc. Comissão"));
    }
}
