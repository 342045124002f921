package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GrupoAtendPedAlmoxTableModel extends StandardTableModel {

    public GrupoAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }
}
