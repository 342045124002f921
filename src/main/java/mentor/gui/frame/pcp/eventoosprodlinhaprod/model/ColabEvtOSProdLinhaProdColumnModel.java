package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColabEvtOSProdLinhaProdColumnModel extends StandardColumnModel {
}
