package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FilesBITableModel extends StandardTableModel {

    public FilesBITableModel(List objects) {
        super(objects);
    }
}
