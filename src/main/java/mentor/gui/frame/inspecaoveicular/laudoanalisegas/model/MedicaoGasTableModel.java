package mentor.gui.frame.inspecaoveicular.laudoanalisegas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MedicaoGasTableModel extends StandardTableModel {

    public MedicaoGasTableModel(List objects) {
        super(objects);
    }
}
