package mentor.gui.frame.pcp.planejtempotrabalhopcp.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DiaPlanHorarioPCPTableModel extends StandardTableModel {

    public DiaPlanHorarioPCPTableModel(List objects) {
        super(objects);
    }
}
