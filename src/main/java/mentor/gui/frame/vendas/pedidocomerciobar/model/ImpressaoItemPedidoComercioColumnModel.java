package mentor.gui.frame.vendas.pedidocomerciobar.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the commerce order and whether each is printed.
 */
public class ImpressaoItemPedidoComercioColumnModel extends StandardColumnModel {

    public ImpressaoItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 40, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Imprimir"));
    }
}
