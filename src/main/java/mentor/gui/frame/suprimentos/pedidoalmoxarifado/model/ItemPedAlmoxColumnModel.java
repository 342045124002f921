package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The items of a warehouse request: product, unit, total quantity and cost centre.
 */
public class ItemPedAlmoxColumnModel extends StandardColumnModel {

    public ItemPedAlmoxColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 5, true, "Unidade"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 20, true, "Centro de Custo"));
    }
}
