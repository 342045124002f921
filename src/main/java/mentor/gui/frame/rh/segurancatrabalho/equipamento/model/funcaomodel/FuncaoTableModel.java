package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.funcaomodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FuncaoTableModel extends StandardTableModel {

    public FuncaoTableModel(List objects) {
        super(objects);
    }
}
