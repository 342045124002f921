package mentor.gui.frame.rh.tabelainss.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTabelaINSSSFColumnModel extends StandardColumnModel {
}
