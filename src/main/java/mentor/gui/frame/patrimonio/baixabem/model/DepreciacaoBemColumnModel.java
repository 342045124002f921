package mentor.gui.frame.patrimonio.baixabem.model;

import mentor.gui.components.table.StandardColumnModel;

public class DepreciacaoBemColumnModel extends StandardColumnModel {
}
