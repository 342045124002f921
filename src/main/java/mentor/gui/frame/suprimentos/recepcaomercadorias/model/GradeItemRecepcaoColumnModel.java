package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemRecepcaoColumnModel extends StandardColumnModel {
}
