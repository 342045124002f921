package mentor.gui.frame.patrimonio.baixabem.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ComponenteBemBaixaTableModel extends StandardTableModel {

    public ComponenteBemBaixaTableModel(List objects) {
        super(objects);
    }
}
