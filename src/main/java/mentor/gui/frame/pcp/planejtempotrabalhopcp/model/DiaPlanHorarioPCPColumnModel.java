package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import mentor.gui.components.table.StandardColumnModel;

public class DiaPlanHorarioPCPColumnModel extends StandardColumnModel {
}
