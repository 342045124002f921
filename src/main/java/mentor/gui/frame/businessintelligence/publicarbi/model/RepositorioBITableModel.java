package mentor.gui.frame.businessintelligence.publicarbi.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RepositorioBITableModel extends StandardTableModel {

    public RepositorioBITableModel(List objects) {
        super(objects);
    }
}
