package mentor.gui.frame.vendas.pedidocomerciobar.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ClienteSelectorTableModel extends StandardTableModel {

    public ClienteSelectorTableModel(List objects) {
        super(objects);
    }
}
