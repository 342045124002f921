package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CentralCobrTitulosAbertosTableModel extends StandardTableModel {

    public CentralCobrTitulosAbertosTableModel(List objects) {
        super(objects);
    }
}
