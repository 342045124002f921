package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPrevConsProdTableModel extends StandardTableModel {

    public ItemPrevConsProdTableModel(List objects) {
        super(objects);
    }
}
