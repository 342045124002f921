package mentor.gui.frame.estoque.preacuracidadeest.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPreApuracidadeEstColumnModel extends StandardColumnModel {
}
