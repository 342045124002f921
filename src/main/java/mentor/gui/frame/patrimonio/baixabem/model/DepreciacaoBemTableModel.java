package mentor.gui.frame.patrimonio.baixabem.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DepreciacaoBemTableModel extends StandardTableModel {

    public DepreciacaoBemTableModel(List objects) {
        super(objects);
    }
}
