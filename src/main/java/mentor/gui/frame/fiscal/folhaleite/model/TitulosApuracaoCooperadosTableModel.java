package mentor.gui.frame.fiscal.folhaleite.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TitulosApuracaoCooperadosTableModel extends StandardTableModel {

    public TitulosApuracaoCooperadosTableModel(List objects) {
        super(objects);
    }
}
