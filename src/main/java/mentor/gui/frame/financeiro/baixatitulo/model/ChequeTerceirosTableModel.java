package mentor.gui.frame.financeiro.baixatitulo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ChequeTerceirosTableModel extends StandardTableModel {

    public ChequeTerceirosTableModel(List objects) {
        super(objects);
    }
}
