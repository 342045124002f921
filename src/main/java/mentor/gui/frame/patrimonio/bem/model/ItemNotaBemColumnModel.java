package mentor.gui.frame.patrimonio.bem.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaBemColumnModel extends StandardColumnModel {
}
