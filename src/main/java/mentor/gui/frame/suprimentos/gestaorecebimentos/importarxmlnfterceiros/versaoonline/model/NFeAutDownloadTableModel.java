package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class NFeAutDownloadTableModel extends StandardTableModel {

    public NFeAutDownloadTableModel(List objects) {
        super(objects);
    }
}
