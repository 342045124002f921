package mentor.gui.frame.vendas.pedidootimizado.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedidoOtimizadoColumnModel extends StandardColumnModel {
}
