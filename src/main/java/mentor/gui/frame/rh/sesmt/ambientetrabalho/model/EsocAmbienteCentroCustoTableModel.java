package mentor.gui.frame.rh.sesmt.ambientetrabalho.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EsocAmbienteCentroCustoTableModel extends StandardTableModel {

    public EsocAmbienteCentroCustoTableModel(List objects) {
        super(objects);
    }
}
