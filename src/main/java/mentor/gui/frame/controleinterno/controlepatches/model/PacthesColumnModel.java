package mentor.gui.frame.controleinterno.controlepatches.model;

import mentor.gui.components.table.StandardColumnModel;

public class PacthesColumnModel extends StandardColumnModel {
}
