/*
 * Lays out five columns matching ItemImpostoTableModel's indexes: product id and name, quantity,
 * unit value and total value, each with a width and a header.
 */
package mentor.gui.frame.vendas.consultaprecoproduto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items simulated to show the taxes of the product.
 */
public class ItemImpostoColumnModel extends StandardColumnModel {

    public ItemImpostoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Valor Unitário"));
        addColumn(criaColuna(4, 12, true, "Valor Total"));
    }
}
