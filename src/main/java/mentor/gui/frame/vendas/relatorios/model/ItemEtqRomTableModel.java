package mentor.gui.frame.vendas.relatorios.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemEtqRomTableModel extends StandardTableModel {

    public ItemEtqRomTableModel(List objects) {
        super(objects);
    }
}
