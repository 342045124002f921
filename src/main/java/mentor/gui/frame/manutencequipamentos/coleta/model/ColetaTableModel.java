package mentor.gui.frame.manutencequipamentos.coleta.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ColetaTableModel extends StandardTableModel {

    public ColetaTableModel(List objects) {
        super(objects);
    }
}
