package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class SubDivisaoOSLinhaProdColumnModel extends StandardColumnModel {
}
