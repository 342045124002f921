package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpPedColumnModel extends StandardColumnModel {
}
