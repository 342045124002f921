package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeNotaTerceirosColumnModel extends StandardColumnModel {
}
