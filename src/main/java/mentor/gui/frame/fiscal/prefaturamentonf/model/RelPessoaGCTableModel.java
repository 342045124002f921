package mentor.gui.frame.fiscal.prefaturamentonf.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RelPessoaGCTableModel extends StandardTableModel {

    public RelPessoaGCTableModel(List objects) {
        super(objects);
    }
}
