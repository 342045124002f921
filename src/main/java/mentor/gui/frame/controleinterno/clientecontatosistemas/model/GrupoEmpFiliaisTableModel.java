package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoEmpFiliaisTableModel extends StandardTableModel {

    public GrupoEmpFiliaisTableModel(List objects) {
        super(objects);
    }
}
