package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AberturaPeriodoTableModel extends StandardTableModel {

    public AberturaPeriodoTableModel(List objects) {
        super(objects);
    }
}
