package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.equipamentomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EquipamentoTableModel extends StandardTableModel {

    public EquipamentoTableModel(List objects) {
        super(objects);
    }
}
