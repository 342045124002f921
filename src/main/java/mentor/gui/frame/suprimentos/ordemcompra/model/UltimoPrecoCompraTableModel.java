package mentor.gui.frame.suprimentos.ordemcompra.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class UltimoPrecoCompraTableModel extends StandardTableModel {

    public UltimoPrecoCompraTableModel(List objects) {
        super(objects);
    }
}
