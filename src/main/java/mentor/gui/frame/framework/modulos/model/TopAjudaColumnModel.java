package mentor.gui.frame.framework.modulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TopAjudaColumnModel extends StandardColumnModel {
}
