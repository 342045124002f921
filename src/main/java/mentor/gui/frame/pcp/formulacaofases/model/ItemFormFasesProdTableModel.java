package mentor.gui.frame.pcp.formulacaofases.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemFormFasesProdTableModel extends StandardTableModel {

    public ItemFormFasesProdTableModel(List objects) {
        super(objects);
    }
}
