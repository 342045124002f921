package mentor.gui.frame.pcp.celulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelulaProdColumnModel extends StandardColumnModel {
}
