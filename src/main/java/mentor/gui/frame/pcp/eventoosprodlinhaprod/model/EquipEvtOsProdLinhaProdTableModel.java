package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EquipEvtOsProdLinhaProdTableModel extends StandardTableModel {

    public EquipEvtOsProdLinhaProdTableModel(List objects) {
        super(objects);
    }
}
