/*
 * Sets up two columns, Descrição at model index 0 and Exportar at index 1, with widths 20 and 10.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExpSaiColumnModel extends StandardColumnModel {

    public ExpSaiColumnModel() {
        addColumn(criaColuna(0, 20, true, "Descrição"));
        addColumn(criaColuna(1, 10, true, "Exportar"));
    }
}
