package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ServicoTableModel extends StandardTableModel {

    public ServicoTableModel(List objects) {
        super(objects);
    }
}
