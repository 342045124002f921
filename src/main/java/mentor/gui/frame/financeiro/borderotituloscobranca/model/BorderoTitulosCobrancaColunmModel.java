/*
 * Declares the six columns of the collection bordereau's title grid, which
 * BorderoTitulosCobrancaTableModel fills.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Titles sent in the collection bordereau.
 */
public class BorderoTitulosCobrancaColunmModel extends StandardColumnModel {

    /**
     * Index order must match the switch in BorderoTitulosCobrancaTableModel: 0 is the identifier
     * and 5 the value.
     */
    public BorderoTitulosCobrancaColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 8, true, "Parcela"));
        addColumn(criaColuna(2, 40, true, "Pessoa"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 12, true, "Data Vencimento"));
        addColumn(criaColuna(5, 12, true, "Valor"));
    }
}
