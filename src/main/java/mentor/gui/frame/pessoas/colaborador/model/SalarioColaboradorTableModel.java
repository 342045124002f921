package mentor.gui.frame.pessoas.colaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class SalarioColaboradorTableModel extends StandardTableModel {

    public SalarioColaboradorTableModel(List objects) {
        super(objects);
    }
}
