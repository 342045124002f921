package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreRpsFatColumnModel extends StandardColumnModel {
}
