/*
 * Five view columns for ItemNFTableModel, in its column order: product identifier and name,
 * quantity, unit value and total value of each invoice item.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the own invoice generated from the orders.
 */
public class ItemNFColumnModel extends StandardColumnModel {

    public ItemNFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Valor Unitário"));
        addColumn(criaColuna(4, 12, true, "Valor Total"));
    }
}
