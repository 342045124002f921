package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConcMovimentoColumnModel extends StandardColumnModel {
}
