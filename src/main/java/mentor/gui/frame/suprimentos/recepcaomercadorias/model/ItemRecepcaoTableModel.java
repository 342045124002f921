package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemRecepcaoTableModel extends StandardTableModel {

    public ItemRecepcaoTableModel(List objects) {
        super(objects);
    }
}
