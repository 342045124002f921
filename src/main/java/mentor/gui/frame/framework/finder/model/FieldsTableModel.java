package mentor.gui.frame.framework.finder.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FieldsTableModel extends StandardTableModel {

    public FieldsTableModel(List objects) {
        super(objects);
    }
}
