package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ColabAnCustoTableModel extends StandardTableModel {

    public ColabAnCustoTableModel(List objects) {
        super(objects);
    }
}
