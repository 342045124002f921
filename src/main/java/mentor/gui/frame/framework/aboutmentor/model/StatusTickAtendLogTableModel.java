package mentor.gui.frame.framework.aboutmentor.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class StatusTickAtendLogTableModel extends StandardTableModel {

    public StatusTickAtendLogTableModel(List objects) {
        super(objects);
    }
}
