package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SaldoInstFinanceiraTableModel extends StandardTableModel {

    public SaldoInstFinanceiraTableModel(List objects) {
        super(objects);
    }
}
