/*
 * Four columns are set: the product id and name, the quantity on the purchase order item and the
 * total quantity received, in that index order.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items received against the purchase order.
 */
public class ItemRecepcaoColumnModel extends StandardColumnModel {

    public ItemRecepcaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Qtd. Ordem Compra"));
        addColumn(criaColuna(3, 12, true, "Quantidade Total"));
    }
}
