package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoContaGerAnCustoTableModel extends StandardTableModel {

    public PlanoContaGerAnCustoTableModel(List objects) {
        super(objects);
    }
}
