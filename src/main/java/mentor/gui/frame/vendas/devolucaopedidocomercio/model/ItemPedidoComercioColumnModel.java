package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoComercioColumnModel extends StandardColumnModel {
}
