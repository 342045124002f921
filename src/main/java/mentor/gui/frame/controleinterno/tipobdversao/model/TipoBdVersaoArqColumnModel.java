package mentor.gui.frame.controleinterno.tipobdversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoBdVersaoArqColumnModel extends StandardColumnModel {
}
