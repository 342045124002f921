package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemAtendPedAlmoxTableModel extends StandardTableModel {

    public ItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }
}
