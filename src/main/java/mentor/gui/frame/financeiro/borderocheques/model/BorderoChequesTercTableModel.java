package mentor.gui.frame.financeiro.borderocheques.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class BorderoChequesTercTableModel extends StandardTableModel {

    public BorderoChequesTercTableModel(List objects) {
        super(objects);
    }
}
