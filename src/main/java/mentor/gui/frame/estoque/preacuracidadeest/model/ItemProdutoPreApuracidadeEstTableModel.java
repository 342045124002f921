package mentor.gui.frame.estoque.preacuracidadeest.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemProdutoPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemProdutoPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }
}
