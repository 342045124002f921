package mentor.gui.frame.rh.afastamentocolaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MediaAfastamentoColaboradorTableModel extends StandardTableModel {

    public MediaAfastamentoColaboradorTableModel(List objects) {
        super(objects);
    }
}
