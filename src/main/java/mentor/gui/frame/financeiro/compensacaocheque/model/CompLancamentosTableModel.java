package mentor.gui.frame.financeiro.compensacaocheque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CompLancamentosTableModel extends StandardTableModel {

    public CompLancamentosTableModel(List objects) {
        super(objects);
    }
}
