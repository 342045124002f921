package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PlanoManutencaoTableModel extends StandardTableModel {

    public PlanoManutencaoTableModel(List objects) {
        super(objects);
    }
}
