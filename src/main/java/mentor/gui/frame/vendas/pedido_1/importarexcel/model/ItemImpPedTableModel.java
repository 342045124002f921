package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemImpPedTableModel extends StandardTableModel {

    public ItemImpPedTableModel(List objects) {
        super(objects);
    }
}
