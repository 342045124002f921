package mentor.gui.frame.financeiro.baixatitulo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }
}
