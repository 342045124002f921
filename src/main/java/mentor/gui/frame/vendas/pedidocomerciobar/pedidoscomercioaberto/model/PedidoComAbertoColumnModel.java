package mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComAbertoColumnModel extends StandardColumnModel {
}
