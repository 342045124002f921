package mentor.gui.frame.controleinterno.suiteversao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemVersaoArqTableModel extends StandardTableModel {

    public ItemVersaoArqTableModel(List objects) {
        super(objects);
    }
}
