package mentor.gui.frame.estoque.apuracidadeestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemApuracidadeEstoqueTableModel extends StandardTableModel {

    public ItemApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }
}
