/*
 * Lays out three product columns, identifier, auxiliary code and name, at indexes 0 to 2, the ones
 * ProdutoTableModel.getValueAt answers.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products charged the animal health fee.
 */
public class ProdutoColumnModel extends StandardColumnModel {

    public ProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
    }
}
