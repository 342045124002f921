package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DispositivosCaractTableModel extends StandardTableModel {

    public DispositivosCaractTableModel(List objects) {
        super(objects);
    }
}
