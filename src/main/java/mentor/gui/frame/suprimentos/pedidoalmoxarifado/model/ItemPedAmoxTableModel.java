package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPedAmoxTableModel extends StandardTableModel {

    public ItemPedAmoxTableModel(List objects) {
        super(objects);
    }
}
