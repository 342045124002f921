package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CenCustoAnCustoTableModel extends StandardTableModel {

    public CenCustoAnCustoTableModel(List objects) {
        super(objects);
    }
}
