package mentor.gui.frame.rh.tabelairrf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaIRRFPlrTableModel extends StandardTableModel {

    public ItemTabelaIRRFPlrTableModel(List objects) {
        super(objects);
    }
}
