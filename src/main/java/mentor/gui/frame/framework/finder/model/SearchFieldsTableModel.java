package mentor.gui.frame.framework.finder.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SearchFieldsTableModel extends StandardTableModel {

    public SearchFieldsTableModel(List objects) {
        super(objects);
    }
}
