package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdHorasTableModel extends StandardTableModel {

    public CelProdHorasTableModel(List objects) {
        super(objects);
    }
}
