package mentor.gui.frame.estoque.apuracidadeestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PreAcuracidadeTableModel extends StandardTableModel {

    public PreAcuracidadeTableModel(List objects) {
        super(objects);
    }
}
