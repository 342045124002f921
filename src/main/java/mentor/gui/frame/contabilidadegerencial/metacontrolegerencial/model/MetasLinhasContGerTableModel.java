package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MetasLinhasContGerTableModel extends StandardTableModel {

    public MetasLinhasContGerTableModel(List objects) {
        super(objects);
    }
}
