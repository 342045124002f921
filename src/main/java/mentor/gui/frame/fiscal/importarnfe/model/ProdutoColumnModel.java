package mentor.gui.frame.fiscal.importarnfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoColumnModel extends StandardColumnModel {
}
