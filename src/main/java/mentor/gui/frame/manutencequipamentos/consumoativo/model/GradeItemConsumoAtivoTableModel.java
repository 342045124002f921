package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeItemConsumoAtivoTableModel extends StandardTableModel {

    public GradeItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }
}
