package mentor.gui.frame.dadosbasicos.fabricante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FornecedorTableModel extends StandardTableModel {

    public FornecedorTableModel(List objects) {
        super(objects);
    }
}
