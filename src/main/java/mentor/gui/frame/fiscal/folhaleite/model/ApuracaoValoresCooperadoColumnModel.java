package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoValoresCooperadoColumnModel extends StandardColumnModel {
}
