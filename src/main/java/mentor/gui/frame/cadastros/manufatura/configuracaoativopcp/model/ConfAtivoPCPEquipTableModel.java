package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ConfAtivoPCPEquipTableModel extends StandardTableModel {

    public ConfAtivoPCPEquipTableModel(List objects) {
        super(objects);
    }
}
