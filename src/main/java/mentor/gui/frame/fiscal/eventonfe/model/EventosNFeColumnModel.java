package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventosNFeColumnModel extends StandardColumnModel {
}
