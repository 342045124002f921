package mentor.gui.frame.estoque.implantacaosaldos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpSaldoColumnModel extends StandardColumnModel {
}
