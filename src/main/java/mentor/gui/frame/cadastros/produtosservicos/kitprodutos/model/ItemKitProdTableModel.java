package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemKitProdTableModel extends StandardTableModel {

    public ItemKitProdTableModel(List objects) {
        super(objects);
    }
}
