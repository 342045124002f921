package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SubDivisaoOSLinhaProdTableModel extends StandardTableModel {

    public SubDivisaoOSLinhaProdTableModel(List objects) {
        super(objects);
    }
}
