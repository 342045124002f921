package mentor.gui.frame.transportador.cte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RpsTableModel extends StandardTableModel {

    public RpsTableModel(List objects) {
        super(objects);
    }
}
