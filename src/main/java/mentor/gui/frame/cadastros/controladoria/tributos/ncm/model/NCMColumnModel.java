package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import mentor.gui.components.table.StandardColumnModel;

public class NCMColumnModel extends StandardColumnModel {
}
