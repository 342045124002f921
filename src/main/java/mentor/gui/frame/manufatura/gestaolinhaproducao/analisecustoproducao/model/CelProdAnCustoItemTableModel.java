package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoItemTableModel extends StandardTableModel {

    public CelProdAnCustoItemTableModel(List objects) {
        super(objects);
    }
}
