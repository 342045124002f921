/*
 * Five headers and widths for a formula-items table: index, product identifier, product, grade and
 * quantity. The table model paired with it must serve its columns in that order.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Formula items of the production line event.
 */
public class ItemFormEvtLinhaProdColumnModel extends StandardColumnModel {

    public ItemFormEvtLinhaProdColumnModel() {
        addColumn(criaColuna(0, 8, true, "Índice"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Grade"));
        addColumn(criaColuna(4, 12, true, "Quantidade"));
    }
}
