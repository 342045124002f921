package mentor.gui.frame.fiscal.importarnfe.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class DeParaNotaPropriaTableModel extends StandardTableModel {

    public DeParaNotaPropriaTableModel(List objects) {
        super(objects);
    }
}
