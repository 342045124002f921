package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PedidoComercioTableModel extends StandardTableModel {

    public PedidoComercioTableModel(List objects) {
        super(objects);
    }
}
