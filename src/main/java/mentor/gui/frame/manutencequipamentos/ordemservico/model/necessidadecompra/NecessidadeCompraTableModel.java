package mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraTableModel extends StandardTableModel {

    public NecessidadeCompraTableModel(List objects) {
        super(objects);
    }
}
