package mentor.gui.frame.contabilidadefinanceira.controlecontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhasContContabilColumnModel extends StandardColumnModel {
}
