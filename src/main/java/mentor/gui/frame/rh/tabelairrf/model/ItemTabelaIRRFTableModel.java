package mentor.gui.frame.rh.tabelairrf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaIRRFTableModel extends StandardTableModel {

    public ItemTabelaIRRFTableModel(List objects) {
        super(objects);
    }
}
