package mentor.gui.frame.rh.tomadorservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MovimentoCentroCustoTableModel extends StandardTableModel {

    public MovimentoCentroCustoTableModel(List objects) {
        super(objects);
    }
}
