package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PedidoUnificadoTableModel extends StandardTableModel {

    public PedidoUnificadoTableModel(List objects) {
        super(objects);
    }
}
