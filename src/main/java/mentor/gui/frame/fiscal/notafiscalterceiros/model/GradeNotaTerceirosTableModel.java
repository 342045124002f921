package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeNotaTerceirosTableModel extends StandardTableModel {

    public GradeNotaTerceirosTableModel(List objects) {
        super(objects);
    }
}
