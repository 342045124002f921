package mentor.gui.frame.vendas.expedicao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PackingEmbOSTableModel extends StandardTableModel {

    public PackingEmbOSTableModel(List objects) {
        super(objects);
    }
}
