package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemSobraTableModel extends StandardTableModel {

    public ItemSobraTableModel(List objects) {
        super(objects);
    }
}
