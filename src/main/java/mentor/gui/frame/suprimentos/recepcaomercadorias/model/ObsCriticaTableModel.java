package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ObsCriticaTableModel extends StandardTableModel {

    public ObsCriticaTableModel(List objects) {
        super(objects);
    }
}
