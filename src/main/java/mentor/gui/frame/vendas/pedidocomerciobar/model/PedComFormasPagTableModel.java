package mentor.gui.frame.vendas.pedidocomerciobar.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PedComFormasPagTableModel extends StandardTableModel {

    public PedComFormasPagTableModel(List objects) {
        super(objects);
    }
}
