/*
 * Adds three columns whose indexes 0, 1 and 2 match what TabBaseUFTableModel.getValueAt returns
 * for each row.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TabBaseUFTableModel.
 */
public class TabBaseUFColumnModel extends StandardColumnModel {

    public TabBaseUFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "UF"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
