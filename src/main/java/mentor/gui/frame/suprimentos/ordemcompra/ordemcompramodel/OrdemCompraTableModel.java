package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OrdemCompraTableModel extends StandardTableModel {

    public OrdemCompraTableModel(List objects) {
        super(objects);
    }
}
