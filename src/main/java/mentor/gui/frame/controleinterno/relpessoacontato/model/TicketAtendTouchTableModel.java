package mentor.gui.frame.controleinterno.relpessoacontato.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TicketAtendTouchTableModel extends StandardTableModel {

    public TicketAtendTouchTableModel(List objects) {
        super(objects);
    }
}
