/*
 * Lays out six columns for TituloTableModel's rows: identifier, instalment, person, issue date,
 * due date and value.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles found by date.
 */
public class TituloColumnModel extends StandardColumnModel {

    /**
     * Model indexes 0 to 5 must stay in step with the switch cases in TituloTableModel.
     */
    public TituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 40, true, "Pessoa"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
    }
}
