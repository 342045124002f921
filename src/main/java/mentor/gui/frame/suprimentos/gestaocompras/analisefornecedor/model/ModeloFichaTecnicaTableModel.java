package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ModeloFichaTecnicaTableModel extends StandardTableModel {

    public ModeloFichaTecnicaTableModel(List objects) {
        super(objects);
    }
}
