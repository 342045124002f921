package mentor.gui.frame.fiscal.importarnfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class DeParaNotaPropriaColumnModel extends StandardColumnModel {
}
