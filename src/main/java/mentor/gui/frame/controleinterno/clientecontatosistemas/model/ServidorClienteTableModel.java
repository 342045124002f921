package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ServidorClienteTableModel extends StandardTableModel {

    public ServidorClienteTableModel(List objects) {
        super(objects);
    }
}
