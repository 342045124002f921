package mentor.gui.frame.estoque.transferenciaestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TransfEstTableModel extends StandardTableModel {

    public TransfEstTableModel(List objects) {
        super(objects);
    }
}
