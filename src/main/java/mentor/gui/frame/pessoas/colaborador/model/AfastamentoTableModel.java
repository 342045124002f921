package mentor.gui.frame.pessoas.colaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AfastamentoTableModel extends StandardTableModel {

    public AfastamentoTableModel(List objects) {
        super(objects);
    }
}
