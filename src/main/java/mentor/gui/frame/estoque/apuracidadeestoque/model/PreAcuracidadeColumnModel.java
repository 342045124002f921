/*
 * Declares the three headed columns of the pre-count grid, in the order
 * PreAcuracidadeTableModel.getValueAt returns identifier, date and stock centre.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Stock accuracy pre-counts joined to this accuracy.
 */
public class PreAcuracidadeColumnModel extends StandardColumnModel {

    public PreAcuracidadeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 30, true, "Centro Estoque"));
    }
}
