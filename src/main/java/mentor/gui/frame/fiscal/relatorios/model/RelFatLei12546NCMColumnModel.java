package mentor.gui.frame.fiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelFatLei12546NCMColumnModel extends StandardColumnModel {
}
