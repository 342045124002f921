package mentor.gui.frame.framework.modulos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class NodoResourceTableModel extends StandardTableModel {

    public NodoResourceTableModel(List objects) {
        super(objects);
    }
}
