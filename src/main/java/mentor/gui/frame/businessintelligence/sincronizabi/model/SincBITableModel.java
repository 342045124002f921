package mentor.gui.frame.businessintelligence.sincronizabi.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SincBITableModel extends StandardTableModel {

    public SincBITableModel(List objects) {
        super(objects);
    }
}
