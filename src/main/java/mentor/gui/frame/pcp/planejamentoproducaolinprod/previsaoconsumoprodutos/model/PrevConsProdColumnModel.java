package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevConsProdColumnModel extends StandardColumnModel {
}
