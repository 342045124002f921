package mentor.gui.frame.vendas.liberacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemBloqueioPedLibColumnModel extends StandardColumnModel {
}
