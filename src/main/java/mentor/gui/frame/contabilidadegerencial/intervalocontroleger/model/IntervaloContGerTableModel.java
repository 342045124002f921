package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntervaloContGerTableModel extends StandardTableModel {

    public IntervaloContGerTableModel(List objects) {
        super(objects);
    }
}
