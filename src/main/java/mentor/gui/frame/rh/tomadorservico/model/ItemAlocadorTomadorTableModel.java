package mentor.gui.frame.rh.tomadorservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemAlocadorTomadorTableModel extends StandardTableModel {

    public ItemAlocadorTomadorTableModel(List objects) {
        super(objects);
    }
}
