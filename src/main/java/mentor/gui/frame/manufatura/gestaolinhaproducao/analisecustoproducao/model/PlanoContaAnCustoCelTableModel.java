package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoContaAnCustoCelTableModel extends StandardTableModel {

    public PlanoContaAnCustoCelTableModel(List objects) {
        super(objects);
    }
}
