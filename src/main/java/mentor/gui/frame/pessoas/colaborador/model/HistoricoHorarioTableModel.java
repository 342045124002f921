package mentor.gui.frame.pessoas.colaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class HistoricoHorarioTableModel extends StandardTableModel {

    public HistoricoHorarioTableModel(List objects) {
        super(objects);
    }
}
