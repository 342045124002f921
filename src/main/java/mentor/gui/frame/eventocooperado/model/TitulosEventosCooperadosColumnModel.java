package mentor.gui.frame.eventocooperado.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosEventosCooperadosColumnModel extends StandardColumnModel {
}
