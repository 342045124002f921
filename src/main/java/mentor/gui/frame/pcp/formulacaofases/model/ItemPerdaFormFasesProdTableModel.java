package mentor.gui.frame.pcp.formulacaofases.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPerdaFormFasesProdTableModel extends StandardTableModel {

    public ItemPerdaFormFasesProdTableModel(List objects) {
        super(objects);
    }
}
