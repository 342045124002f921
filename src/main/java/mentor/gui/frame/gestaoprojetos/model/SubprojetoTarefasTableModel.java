package mentor.gui.frame.gestaoprojetos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasTableModel extends StandardTableModel {

    public SubprojetoTarefasTableModel(List objects) {
        super(objects);
    }
}
