package mentor.gui.frame.rh.evento.model;

import mentor.gui.components.table.StandardColumnModel;

public class ManutencaoEventosColumnModel extends StandardColumnModel {
}
