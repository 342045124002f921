package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OcorrenciaCausaTableModel extends StandardTableModel {

    public OcorrenciaCausaTableModel(List objects) {
        super(objects);
    }
}
