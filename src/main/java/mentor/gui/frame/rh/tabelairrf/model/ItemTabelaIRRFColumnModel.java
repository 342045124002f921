package mentor.gui.frame.rh.tabelairrf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTabelaIRRFColumnModel extends StandardColumnModel {
}
