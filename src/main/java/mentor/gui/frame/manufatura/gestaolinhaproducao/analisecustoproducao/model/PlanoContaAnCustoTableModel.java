package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoContaAnCustoTableModel extends StandardTableModel {

    public PlanoContaAnCustoTableModel(List objects) {
        super(objects);
    }
}
