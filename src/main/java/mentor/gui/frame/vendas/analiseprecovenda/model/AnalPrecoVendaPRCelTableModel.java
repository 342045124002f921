package mentor.gui.frame.vendas.analiseprecovenda.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoVendaPRCelTableModel extends StandardTableModel {

    public AnalPrecoVendaPRCelTableModel(List objects) {
        super(objects);
    }
}
