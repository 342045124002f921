package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancamentoTableModel extends StandardTableModel {

    public LancamentoTableModel(List objects) {
        super(objects);
    }
}
