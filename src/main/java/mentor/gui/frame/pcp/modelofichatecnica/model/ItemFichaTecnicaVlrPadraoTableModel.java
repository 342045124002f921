package mentor.gui.frame.pcp.modelofichatecnica.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemFichaTecnicaVlrPadraoTableModel extends StandardTableModel {

    public ItemFichaTecnicaVlrPadraoTableModel(List objects) {
        super(objects);
    }
}
