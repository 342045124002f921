package mentor.gui.frame.financeiro.conciliacaobancaria.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemConcExtratoTableModel extends StandardTableModel {

    public ItemConcExtratoTableModel(List objects) {
        super(objects);
    }
}
