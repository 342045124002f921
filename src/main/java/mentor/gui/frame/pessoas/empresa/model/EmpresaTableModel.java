package mentor.gui.frame.pessoas.empresa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmpresaTableModel extends StandardTableModel {

    public EmpresaTableModel(List objects) {
        super(objects);
    }
}
