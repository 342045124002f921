package mentor.gui.frame.vendas.tabelaprecobase.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TabAnalPrecoCenarioTableModel extends StandardTableModel {

    public TabAnalPrecoCenarioTableModel(List objects) {
        super(objects);
    }
}
