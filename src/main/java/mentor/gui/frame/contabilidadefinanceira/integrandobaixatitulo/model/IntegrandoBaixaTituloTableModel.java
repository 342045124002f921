package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntegrandoBaixaTituloTableModel extends StandardTableModel {

    public IntegrandoBaixaTituloTableModel(List objects) {
        super(objects);
    }
}
