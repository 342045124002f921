package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

public class AberturaPeriodoColumnModel extends StandardColumnModel {
}
