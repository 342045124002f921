package mentor.gui.frame.eventocooperado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TitulosEventosCooperadosTableModel extends StandardTableModel {

    public TitulosEventosCooperadosTableModel(List objects) {
        super(objects);
    }
}
