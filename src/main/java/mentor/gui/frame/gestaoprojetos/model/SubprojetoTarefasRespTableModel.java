package mentor.gui.frame.gestaoprojetos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasRespTableModel extends StandardTableModel {

    public SubprojetoTarefasRespTableModel(List objects) {
        super(objects);
    }
}
