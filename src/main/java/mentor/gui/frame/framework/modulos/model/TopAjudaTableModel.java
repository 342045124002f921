package mentor.gui.frame.framework.modulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TopAjudaTableModel extends StandardTableModel {

    public TopAjudaTableModel(List objects) {
        super(objects);
    }
}
