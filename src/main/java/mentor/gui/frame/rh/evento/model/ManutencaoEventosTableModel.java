package mentor.gui.frame.rh.evento.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ManutencaoEventosTableModel extends StandardTableModel {

    public ManutencaoEventosTableModel(List objects) {
        super(objects);
    }
}
