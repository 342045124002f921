package mentor.gui.frame.fiscal.eventonfe.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EventosNFeTableModel extends StandardTableModel {

    public EventosNFeTableModel(List objects) {
        super(objects);
    }
}
