package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoComercioTableModel extends StandardTableModel {

    public ItemPedidoComercioTableModel(List objects) {
        super(objects);
    }
}
