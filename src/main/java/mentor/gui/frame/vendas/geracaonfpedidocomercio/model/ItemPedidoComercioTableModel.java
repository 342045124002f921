package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import java.util.List;

/**
 * The items of the sales order chosen for the invoice, shown as the order screen shows them.
 */
public class ItemPedidoComercioTableModel extends mentor.gui.frame.vendas.pedidocomerciobar.model.ItemPedidoComercioTableModel {

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }
}
