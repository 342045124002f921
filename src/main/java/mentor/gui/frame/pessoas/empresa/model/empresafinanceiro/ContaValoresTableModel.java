package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ContaValoresTableModel extends StandardTableModel {

    public ContaValoresTableModel(List objects) {
        super(objects);
    }
}
