package mentor.gui.frame.vendas.consultaprecoproduto.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemImpostoTableModel extends StandardTableModel {

    public ItemImpostoTableModel(List objects) {
        super(objects);
    }
}
