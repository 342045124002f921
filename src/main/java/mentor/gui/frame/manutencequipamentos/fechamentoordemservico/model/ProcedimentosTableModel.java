package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ProcedimentosTableModel extends StandardTableModel {

    public ProcedimentosTableModel(List objects) {
        super(objects);
    }
}
