package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemExpNovaPedTableModel extends StandardTableModel {

    public ItemExpNovaPedTableModel(List objects) {
        super(objects);
    }
}
