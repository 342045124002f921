package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ExecutanteTableModel extends StandardTableModel {

    public ExecutanteTableModel(List objects) {
        super(objects);
    }
}
