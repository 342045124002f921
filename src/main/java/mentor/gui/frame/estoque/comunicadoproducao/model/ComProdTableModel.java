package mentor.gui.frame.estoque.comunicadoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ComProdTableModel extends StandardTableModel {

    public ComProdTableModel(List objects) {
        super(objects);
    }
}
