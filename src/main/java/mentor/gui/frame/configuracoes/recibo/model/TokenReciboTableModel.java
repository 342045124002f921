package mentor.gui.frame.configuracoes.recibo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TokenReciboTableModel extends StandardTableModel {

    public TokenReciboTableModel(List objects) {
        super(objects);
    }
}
