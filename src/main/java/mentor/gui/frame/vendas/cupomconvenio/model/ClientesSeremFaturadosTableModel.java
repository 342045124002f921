package mentor.gui.frame.vendas.cupomconvenio.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ClientesSeremFaturadosTableModel extends StandardTableModel {

    public ClientesSeremFaturadosTableModel(List objects) {
        super(objects);
    }
}
