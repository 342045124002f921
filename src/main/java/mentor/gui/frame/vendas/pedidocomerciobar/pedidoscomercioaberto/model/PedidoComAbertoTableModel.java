package mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PedidoComAbertoTableModel extends StandardTableModel {

    public PedidoComAbertoTableModel(List objects) {
        super(objects);
    }
}
