package mentor.gui.frame.vendas.expedicaonova.model;

import mentor.gui.components.table.StandardColumnModel;

public class ResItemExpNovaPedColumnModel extends StandardColumnModel {
}
