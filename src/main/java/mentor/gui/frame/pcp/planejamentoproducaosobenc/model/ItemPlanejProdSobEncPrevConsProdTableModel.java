package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPlanejProdSobEncPrevConsProdTableModel extends StandardTableModel {

    public ItemPlanejProdSobEncPrevConsProdTableModel(List objects) {
        super(objects);
    }
}
