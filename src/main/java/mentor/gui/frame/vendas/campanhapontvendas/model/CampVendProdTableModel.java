package mentor.gui.frame.vendas.campanhapontvendas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CampVendProdTableModel extends StandardTableModel {

    public CampVendProdTableModel(List objects) {
        super(objects);
    }
}
