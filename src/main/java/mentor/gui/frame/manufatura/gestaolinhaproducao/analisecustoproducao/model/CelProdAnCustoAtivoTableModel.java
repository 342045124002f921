package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoAtivoTableModel extends StandardTableModel {

    public CelProdAnCustoAtivoTableModel(List objects) {
        super(objects);
    }
}
