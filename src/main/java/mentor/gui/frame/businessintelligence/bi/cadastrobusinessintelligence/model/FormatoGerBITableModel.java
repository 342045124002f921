package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FormatoGerBITableModel extends StandardTableModel {

    public FormatoGerBITableModel(List objects) {
        super(objects);
    }
}
