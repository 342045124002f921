package mentor.gui.frame.marketing.email.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmaiEmMassaTableModel extends StandardTableModel {

    public EmaiEmMassaTableModel(List objects) {
        super(objects);
    }
}
