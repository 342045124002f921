package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class AbPeriodoFeriasTableModel extends StandardTableModel {

    public AbPeriodoFeriasTableModel(List objects) {
        super(objects);
    }
}
