package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CentralCobrHistoricoClienteTableModel extends StandardTableModel {

    public CentralCobrHistoricoClienteTableModel(List objects) {
        super(objects);
    }
}
