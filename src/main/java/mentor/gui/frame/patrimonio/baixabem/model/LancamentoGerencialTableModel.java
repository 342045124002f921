package mentor.gui.frame.patrimonio.baixabem.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancamentoGerencialTableModel extends StandardTableModel {

    public LancamentoGerencialTableModel(List objects) {
        super(objects);
    }
}
