package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the storeroom order.
 */
public class ItemPedAlmoxColumnModel extends StandardColumnModel {

    public ItemPedAlmoxColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 30, true, "Centro Custo"));
        addColumn(criaColuna(3, 12, true, "Quantidade"));
    }
}
