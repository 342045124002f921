package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ExclusaoColetaTableModel extends StandardTableModel {

    public ExclusaoColetaTableModel(List objects) {
        super(objects);
    }
}
