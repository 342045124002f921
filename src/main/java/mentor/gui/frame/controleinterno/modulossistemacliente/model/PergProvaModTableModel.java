package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PergProvaModTableModel extends StandardTableModel {

    public PergProvaModTableModel(List objects) {
        super(objects);
    }
}
