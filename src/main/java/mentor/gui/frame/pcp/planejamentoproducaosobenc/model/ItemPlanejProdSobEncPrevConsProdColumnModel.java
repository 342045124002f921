package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPlanejProdSobEncPrevConsProdColumnModel extends StandardColumnModel {
}
