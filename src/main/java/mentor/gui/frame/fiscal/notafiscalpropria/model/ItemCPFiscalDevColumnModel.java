/*
 * Lays out the eight visible columns of an item devolution grid: identifier, product id, auxiliary
 * code, product, grade, quantity, a return flag and the returned quantity. Model index 1 is never
 * shown, so the column at screen position 1 reads model index 2.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCPFiscalDevColumnModel extends StandardColumnModel {

    public ItemCPFiscalDevColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Id. Produto"));
        addColumn(criaColuna(3, 30, true, "Cód. Aux"));
        addColumn(criaColuna(4, 10, true, "Produto"));
        addColumn(criaColuna(5, 10, true, "Grade"));
        addColumn(criaColuna(6, 10, true, "Quantidade"));
        addColumn(criaColuna(7, 10, true, "Devolver?"));
        addColumn(criaColuna(8, 10, true, "Quantidade dev."));
    }
}
