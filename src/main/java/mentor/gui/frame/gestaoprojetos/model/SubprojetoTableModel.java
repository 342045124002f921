package mentor.gui.frame.gestaoprojetos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTableModel extends StandardTableModel {

    public SubprojetoTableModel(List objects) {
        super(objects);
    }
}
