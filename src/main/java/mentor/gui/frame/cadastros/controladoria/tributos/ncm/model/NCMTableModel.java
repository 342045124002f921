package mentor.gui.frame.cadastros.controladoria.tributos.ncm.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NCMTableModel extends StandardTableModel {

    public NCMTableModel(List objects) {
        super(objects);
    }
}
