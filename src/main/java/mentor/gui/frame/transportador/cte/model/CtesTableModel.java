package mentor.gui.frame.transportador.cte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CtesTableModel extends StandardTableModel {

    public CtesTableModel(List objects) {
        super(objects);
    }
}
