package mentor.gui.frame.controleinterno.controlepatches.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PacthesTableModel extends StandardTableModel {

    public PacthesTableModel(List objects) {
        super(objects);
    }
}
