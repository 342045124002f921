package mentor.gui.frame.framework.aboutmentor.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class StatusTickAtendTableModel extends StandardTableModel {

    public StatusTickAtendTableModel(List objects) {
        super(objects);
    }
}
