package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import java.util.List;

/**
 * The order's items as the item grid shows them, for the dialog that picks several items to
 * delete; nothing in it is edited.
 */
public class ItemPedidoTableModel extends ItemPedFrameTableModel {

    public ItemPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
