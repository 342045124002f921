package mentor.gui.frame.financeiro.borderotituloscobranca.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class BorderoTitulosCobrancaTableModel extends StandardTableModel {

    public BorderoTitulosCobrancaTableModel(List objects) {
        super(objects);
    }
}
