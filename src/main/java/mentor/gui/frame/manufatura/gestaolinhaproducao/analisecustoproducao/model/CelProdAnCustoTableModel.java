package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoTableModel extends StandardTableModel {

    public CelProdAnCustoTableModel(List objects) {
        super(objects);
    }
}
