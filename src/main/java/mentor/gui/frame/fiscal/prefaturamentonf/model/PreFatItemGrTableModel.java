package mentor.gui.frame.fiscal.prefaturamentonf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PreFatItemGrTableModel extends StandardTableModel {

    public PreFatItemGrTableModel(List objects) {
        super(objects);
    }
}
