package mentor.gui.frame.rh.tabelainss.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaINSSTableModel extends StandardTableModel {

    public ItemTabelaINSSTableModel(List objects) {
        super(objects);
    }
}
