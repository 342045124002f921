package mentor.gui.frame.financeiro.centralcobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CentralCobrTitulosSubstituidosTableModel extends StandardTableModel {

    public CentralCobrTitulosSubstituidosTableModel(List objects) {
        super(objects);
    }
}
