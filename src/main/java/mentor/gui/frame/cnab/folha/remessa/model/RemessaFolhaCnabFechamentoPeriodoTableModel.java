package mentor.gui.frame.cnab.folha.remessa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RemessaFolhaCnabFechamentoPeriodoTableModel extends StandardTableModel {

    public RemessaFolhaCnabFechamentoPeriodoTableModel(List objects) {
        super(objects);
    }
}
