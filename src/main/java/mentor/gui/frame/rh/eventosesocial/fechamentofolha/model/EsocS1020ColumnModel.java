package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class EsocS1020ColumnModel extends StandardColumnModel {
}
