package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioColumnModel extends StandardColumnModel {
}
