package mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PedidoComVendaFinanceiraTableModel extends StandardTableModel {

    public PedidoComVendaFinanceiraTableModel(List objects) {
        super(objects);
    }
}
