package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MedConsAtAnaliseCustoTableModel extends StandardTableModel {

    public MedConsAtAnaliseCustoTableModel(List objects) {
        super(objects);
    }
}
