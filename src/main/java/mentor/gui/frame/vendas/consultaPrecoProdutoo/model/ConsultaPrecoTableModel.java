package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ConsultaPrecoTableModel extends StandardTableModel {

    public ConsultaPrecoTableModel(List objects) {
        super(objects);
    }
}
