package mentor.gui.frame.estoque.apuracidadeestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmbalagemProducaoTableModel extends StandardTableModel {

    public EmbalagemProducaoTableModel(List objects) {
        super(objects);
    }
}
