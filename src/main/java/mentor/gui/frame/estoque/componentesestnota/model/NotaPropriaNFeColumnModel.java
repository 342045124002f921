package mentor.gui.frame.estoque.componentesestnota.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriaNFeColumnModel extends StandardColumnModel {
}
