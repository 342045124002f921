package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ColabEvtOsProdLinhaProdTableModel extends StandardTableModel {

    public ColabEvtOsProdLinhaProdTableModel(List objects) {
        super(objects);
    }
}
