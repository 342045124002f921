package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoRatOPTableModel extends StandardTableModel {

    public CelProdAnCustoRatOPTableModel(List objects) {
        super(objects);
    }
}
