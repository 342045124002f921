package mentor.gui.frame.patrimonio.bem.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemNotaBemTableModel extends StandardTableModel {

    public ItemNotaBemTableModel(List objects) {
        super(objects);
    }
}
