package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ResGCItemExpNovaPedTableModel extends StandardTableModel {

    public ResGCItemExpNovaPedTableModel(List objects) {
        super(objects);
    }
}
