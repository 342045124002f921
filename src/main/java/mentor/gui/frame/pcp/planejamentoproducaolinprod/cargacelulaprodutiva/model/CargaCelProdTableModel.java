package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CargaCelProdTableModel extends StandardTableModel {

    public CargaCelProdTableModel(List objects) {
        super(objects);
    }
}
