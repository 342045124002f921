package mentor.gui.frame.transportador.cte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CteTableModel extends StandardTableModel {

    public CteTableModel(List objects) {
        super(objects);
    }
}
