package mentor.gui.frame.gestaoprojetos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasTempoTableModel extends StandardTableModel {

    public SubprojetoTarefasTempoTableModel(List objects) {
        super(objects);
    }
}
