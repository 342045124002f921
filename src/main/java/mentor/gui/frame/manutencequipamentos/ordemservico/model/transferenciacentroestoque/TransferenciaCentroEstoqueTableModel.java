package mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TransferenciaCentroEstoqueTableModel extends StandardTableModel {

    public TransferenciaCentroEstoqueTableModel(List objects) {
        super(objects);
    }
}
