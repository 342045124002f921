package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LinhasContGerTableModel extends StandardTableModel {

    public LinhasContGerTableModel(List objects) {
        super(objects);
    }
}
