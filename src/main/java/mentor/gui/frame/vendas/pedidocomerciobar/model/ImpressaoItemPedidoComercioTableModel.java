package mentor.gui.frame.vendas.pedidocomerciobar.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ImpressaoItemPedidoComercioTableModel extends StandardTableModel {

    public ImpressaoItemPedidoComercioTableModel(List objects) {
        super(objects);
    }
}
