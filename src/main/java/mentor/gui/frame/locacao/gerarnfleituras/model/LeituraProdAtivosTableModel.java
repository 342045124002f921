package mentor.gui.frame.locacao.gerarnfleituras.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LeituraProdAtivosTableModel extends StandardTableModel {

    public LeituraProdAtivosTableModel(List objects) {
        super(objects);
    }
}
