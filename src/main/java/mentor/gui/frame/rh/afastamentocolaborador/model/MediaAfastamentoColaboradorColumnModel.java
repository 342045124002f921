package mentor.gui.frame.rh.afastamentocolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class MediaAfastamentoColaboradorColumnModel extends StandardColumnModel {
}
