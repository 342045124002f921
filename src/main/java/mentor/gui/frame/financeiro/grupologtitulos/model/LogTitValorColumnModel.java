/*
 * Declares the visible columns for the value-change table, mapping model indices 0 to 4 and 6;
 * index 5, the due date, gets no column.
 */
package mentor.gui.frame.financeiro.grupologtitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogTitValorColumnModel extends StandardColumnModel {

    public LogTitValorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr.Nota"));
        addColumn(criaColuna(1, 10, true, "Nr.Título"));
        addColumn(criaColuna(2, 10, true, "Pessoa"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Parcela"));
        // The new-value column points at model index 6, the editable one in LogTitValorTableModel.
        addColumn(criaColuna(6, 10, true, "Novo Valor"));
    }
}
