package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TipoProdSpedTableModel extends StandardTableModel {

    public TipoProdSpedTableModel(List objects) {
        super(objects);
    }
}
