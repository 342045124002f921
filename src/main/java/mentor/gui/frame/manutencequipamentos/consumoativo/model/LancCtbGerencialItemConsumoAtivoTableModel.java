package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancCtbGerencialItemConsumoAtivoTableModel extends StandardTableModel {

    public LancCtbGerencialItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }
}
