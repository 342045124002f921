package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CentralCobrTitulosRecebidosTableModel extends StandardTableModel {

    public CentralCobrTitulosRecebidosTableModel(List objects) {
        super(objects);
    }
}
