/*
 * Lays out five columns for travel advances: id, person, closing date, advance value and the
 * integrate column, with person given the largest size argument.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegrandoAdiantamentoViagemTableModel; the last one chooses the advance.
 */
public class IntegrandoAdiantamentoViagemColumnModel extends StandardColumnModel {

    public IntegrandoAdiantamentoViagemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 12, true, "Data Fechamento"));
        addColumn(criaColuna(3, 12, true, "Valor Adiantamento"));
        addColumn(criaColuna(4, 8, true, "Integrar"));
    }
}
