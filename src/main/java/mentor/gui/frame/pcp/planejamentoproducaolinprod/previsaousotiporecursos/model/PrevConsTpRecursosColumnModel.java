package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevConsTpRecursosColumnModel extends StandardColumnModel {
}
