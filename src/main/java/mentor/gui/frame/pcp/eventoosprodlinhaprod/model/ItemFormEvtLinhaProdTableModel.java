package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemFormEvtLinhaProdTableModel extends StandardTableModel {

    public ItemFormEvtLinhaProdTableModel(List objects) {
        super(objects);
    }
}
