package mentor.gui.frame.vendas.consultaprecoproduto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpostoColumnModel extends StandardColumnModel {
}
