package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquipEvtOSProdLinhaProdColumnModel extends StandardColumnModel {
}
