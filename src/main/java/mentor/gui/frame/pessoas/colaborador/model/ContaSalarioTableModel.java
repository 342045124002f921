package mentor.gui.frame.pessoas.colaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ContaSalarioTableModel extends StandardTableModel {

    public ContaSalarioTableModel(List objects) {
        super(objects);
    }
}
