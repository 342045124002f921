package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaousotiporecursos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PrevConsTpRecursosTableModel extends StandardTableModel {

    public PrevConsTpRecursosTableModel(List objects) {
        super(objects);
    }
}
