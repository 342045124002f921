package mentor.gui.frame.rh.sesmt.cat.model;

import mentor.gui.components.table.StandardColumnModel;

public class AgenteCausadorColumnModel extends StandardColumnModel {
}
