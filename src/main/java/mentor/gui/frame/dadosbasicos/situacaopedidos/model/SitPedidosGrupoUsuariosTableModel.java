package mentor.gui.frame.dadosbasicos.situacaopedidos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SitPedidosGrupoUsuariosTableModel extends StandardTableModel {

    public SitPedidosGrupoUsuariosTableModel(List objects) {
        super(objects);
    }
}
