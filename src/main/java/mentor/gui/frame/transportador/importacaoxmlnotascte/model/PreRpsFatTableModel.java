package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PreRpsFatTableModel extends StandardTableModel {

    public PreRpsFatTableModel(List objects) {
        super(objects);
    }
}
