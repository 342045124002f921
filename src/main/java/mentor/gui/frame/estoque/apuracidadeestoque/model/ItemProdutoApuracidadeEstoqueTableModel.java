package mentor.gui.frame.estoque.apuracidadeestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemProdutoApuracidadeEstoqueTableModel extends StandardTableModel {

    public ItemProdutoApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }
}
