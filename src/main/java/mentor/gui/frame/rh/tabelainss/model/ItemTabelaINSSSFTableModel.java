package mentor.gui.frame.rh.tabelainss.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaINSSSFTableModel extends StandardTableModel {

    public ItemTabelaINSSSFTableModel(List objects) {
        super(objects);
    }
}
