package mentor.gui.frame.estoque.implantacaosaldos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemImpSaldoTableModel extends StandardTableModel {

    public ItemImpSaldoTableModel(List objects) {
        super(objects);
    }
}
