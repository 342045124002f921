package mentor.gui.frame.financeiro.borderocheques.model;

import mentor.gui.components.table.StandardColumnModel;

public class BorderoChequesTercColumnModel extends StandardColumnModel {
}
