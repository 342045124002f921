package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CacheProdRateioDirTableModel extends StandardTableModel {

    public CacheProdRateioDirTableModel(List objects) {
        super(objects);
    }
}
