package mentor.gui.frame.financeiro.faturatitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FaturaTituloTableModel extends StandardTableModel {

    public FaturaTituloTableModel(List objects) {
        super(objects);
    }
}
