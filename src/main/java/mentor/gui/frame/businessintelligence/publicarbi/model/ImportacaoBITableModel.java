package mentor.gui.frame.businessintelligence.publicarbi.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ImportacaoBITableModel extends StandardTableModel {

    public ImportacaoBITableModel(List objects) {
        super(objects);
    }
}
