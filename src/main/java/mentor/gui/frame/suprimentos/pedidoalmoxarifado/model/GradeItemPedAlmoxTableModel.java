package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeItemPedAlmoxTableModel extends StandardTableModel {

    public GradeItemPedAlmoxTableModel(List objects) {
        super(objects);
    }
}
