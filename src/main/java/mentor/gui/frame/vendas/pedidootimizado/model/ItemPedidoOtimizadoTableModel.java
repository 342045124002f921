package mentor.gui.frame.vendas.pedidootimizado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPedidoOtimizadoTableModel extends StandardTableModel {

    public ItemPedidoOtimizadoTableModel(List objects) {
        super(objects);
    }
}
