package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoContaGerAnCustoCelTableModel extends StandardTableModel {

    public PlanoContaGerAnCustoCelTableModel(List objects) {
        super(objects);
    }
}
