package mentor.gui.frame.rh.sesmt.cat.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ParteAtingidaTableModel extends StandardTableModel {

    public ParteAtingidaTableModel(List objects) {
        super(objects);
    }
}
