package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemApuracidadeEstoqueColumnModel extends StandardColumnModel {
}
