package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import java.util.List;

import mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComercioTableModel;

/**
 * The items of the sales order chosen for the invoice, shown as the order screen shows them.
 */
public class ItemPedidoComercioTableModel extends ItemPedidoComercioTableModel {

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }
}
