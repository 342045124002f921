package mentor.gui.frame.transportador.cte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FaturaCteRpsTableModel extends StandardTableModel {

    public FaturaCteRpsTableModel(List objects) {
        super(objects);
    }
}
