package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemConcMovimentoTableModel extends StandardTableModel {

    public ItemConcMovimentoTableModel(List objects) {
        super(objects);
    }
}
