package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CentralCobrHistoricoTituloTableModel extends StandardTableModel {

    public CentralCobrHistoricoTituloTableModel(List objects) {
        super(objects);
    }
}
