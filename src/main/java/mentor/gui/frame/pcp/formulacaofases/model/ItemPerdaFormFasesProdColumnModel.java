package mentor.gui.frame.pcp.formulacaofases.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPerdaFormFasesProdColumnModel extends StandardColumnModel {
}
