package mentor.gui.frame.vendas.expedicaonova.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmbExpNovaPedTableModel extends StandardTableModel {

    public EmbExpNovaPedTableModel(List objects) {
        super(objects);
    }
}
