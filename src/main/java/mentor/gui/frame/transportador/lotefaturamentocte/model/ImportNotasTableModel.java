package mentor.gui.frame.transportador.lotefaturamentocte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ImportNotasTableModel extends StandardTableModel {

    public ImportNotasTableModel(List objects) {
        super(objects);
    }
}
