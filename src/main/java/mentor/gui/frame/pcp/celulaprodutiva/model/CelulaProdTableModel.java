package mentor.gui.frame.pcp.celulaprodutiva.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelulaProdTableModel extends StandardTableModel {

    public CelulaProdTableModel(List objects) {
        super(objects);
    }
}
