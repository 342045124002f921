package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevConsProdColumnModel extends StandardColumnModel {
}
