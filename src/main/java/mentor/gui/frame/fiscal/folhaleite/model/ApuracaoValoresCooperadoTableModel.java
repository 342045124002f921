package mentor.gui.frame.fiscal.folhaleite.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoValoresCooperadoTableModel extends StandardTableModel {

    public ApuracaoValoresCooperadoTableModel(List objects) {
        super(objects);
    }
}
