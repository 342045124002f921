package mentor.gui.frame.vendas.pedido_1.pedidomodel;

/**
 * The item grid's columns, for ItemPedidoTableModel.
 */
public class ItemPedidoColumnModel extends ItemPedFrameColumnModel {
}
