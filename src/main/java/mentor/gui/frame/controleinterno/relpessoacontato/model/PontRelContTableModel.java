package mentor.gui.frame.controleinterno.relpessoacontato.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class PontRelContTableModel extends StandardTableModel {

    public PontRelContTableModel(List objects) {
        super(objects);
    }
}
