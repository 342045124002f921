package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ComponentesFreteColunaImportacaoPlanilhaTableModel extends StandardTableModel {

    public ComponentesFreteColunaImportacaoPlanilhaTableModel(List objects) {
        super(objects);
    }
}
