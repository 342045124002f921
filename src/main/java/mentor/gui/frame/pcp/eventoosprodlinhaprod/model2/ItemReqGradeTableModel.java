package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemReqGradeTableModel extends StandardTableModel {

    public ItemReqGradeTableModel(List objects) {
        super(objects);
    }
}
