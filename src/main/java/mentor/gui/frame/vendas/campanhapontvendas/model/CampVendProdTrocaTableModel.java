package mentor.gui.frame.vendas.campanhapontvendas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CampVendProdTrocaTableModel extends StandardTableModel {

    public CampVendProdTrocaTableModel(List objects) {
        super(objects);
    }
}
