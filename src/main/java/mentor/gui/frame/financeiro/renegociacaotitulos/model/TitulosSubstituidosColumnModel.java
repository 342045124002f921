/*
 * Defines the seven columns for replaced titles, in the index order 0 to 6 that
 * TitulosSubstituidosTableModel's getValueAt uses, all created with the resizable flag set.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles replaced by the renegotiation.
 */
public class TitulosSubstituidosColumnModel extends StandardColumnModel {

    public TitulosSubstituidosColumnModel() {
        // Moving or adding a column here means changing the switch indexes in the table model as
        // well.
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 40, true, "Pessoa"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
        addColumn(criaColuna(6, 12, true, "Saldo"));
    }
}
