package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ResItemExpNovaPedTableModel extends StandardTableModel {

    public ResItemExpNovaPedTableModel(List objects) {
        super(objects);
    }
}
