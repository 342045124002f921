package mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model;

import java.util.List;

import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioTableModel;

/**
 * The open sales orders, shown as those chosen for an invoice.
 */
public class PedidoComAbertoTableModel extends PedidoComercioTableModel {

    public PedidoComAbertoTableModel(List objects) {
        super(objects);
    }
}
