package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoRatOPCelTableModel extends StandardTableModel {

    public CelProdAnCustoRatOPCelTableModel(List objects) {
        super(objects);
    }
}
