package mentor.gui.frame.marketing.email.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DestEmailTableModel extends StandardTableModel {

    public DestEmailTableModel(List objects) {
        super(objects);
    }
}
