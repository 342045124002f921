/*
 * Lays out the five headers of the third-party item table in the order of
 * ItemNotaTerceirosTableModel's columns 0 to 4: product id, auxiliary code, product name, quantity
 * and unit price.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaTerceirosColumnModel extends StandardColumnModel {

    public ItemNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "ID."));
        addColumn(criaColuna(1, 15, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
    }
}
