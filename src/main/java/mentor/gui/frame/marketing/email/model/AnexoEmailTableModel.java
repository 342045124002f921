package mentor.gui.frame.marketing.email.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AnexoEmailTableModel extends StandardTableModel {

    public AnexoEmailTableModel(List objects) {
        super(objects);
    }
}
