package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ColaboradorCentroCustoTableModel extends StandardTableModel {

    public ColaboradorCentroCustoTableModel(List objects) {
        super(objects);
    }
}
