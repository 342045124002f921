package mentor.gui.frame.cnab.folha.remessa.model;

import mentor.gui.components.table.StandardColumnModel;

public class RemessaFolhaCnabFechamentoPeriodoColumnModel extends StandardColumnModel {
}
