package mentor.gui.frame.vendas.controleentregapedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemControleEntregaPedidoComercioColumnModel extends StandardColumnModel {
}
