package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItensConsumoAtivoTableModel extends StandardTableModel {

    public ItensConsumoAtivoTableModel(List objects) {
        super(objects);
    }
}
