package mentor.gui.frame.estoque.preacuracidadeest.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }
}
