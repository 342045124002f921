package mentor.gui.frame.rh.sesmt.cat.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AgenteCausadorTableModel extends StandardTableModel {

    public AgenteCausadorTableModel(List objects) {
        super(objects);
    }
}
