package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntegGrBaixaTitTableModel extends StandardTableModel {

    public IntegGrBaixaTitTableModel(List objects) {
        super(objects);
    }
}
