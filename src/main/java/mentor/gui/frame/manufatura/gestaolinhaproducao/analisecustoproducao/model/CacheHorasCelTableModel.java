package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CacheHorasCelTableModel extends StandardTableModel {

    public CacheHorasCelTableModel(List objects) {
        super(objects);
    }
}
