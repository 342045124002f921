package mentor.gui.frame.pessoas.cliente.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ClienteTableModel extends StandardTableModel {

    public ClienteTableModel(List objects) {
        super(objects);
    }
}
