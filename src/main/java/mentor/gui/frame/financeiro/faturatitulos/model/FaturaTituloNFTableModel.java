package mentor.gui.frame.financeiro.faturatitulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FaturaTituloNFTableModel extends StandardTableModel {

    public FaturaTituloNFTableModel(List objects) {
        super(objects);
    }
}
