package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemNFTableModel extends StandardTableModel {

    public ItemNFTableModel(List objects) {
        super(objects);
    }
}
