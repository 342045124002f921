package mentor.gui.frame.fiscal.relatorios.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RelFatLei12546NCMTableModel extends StandardTableModel {

    public RelFatLei12546NCMTableModel(List objects) {
        super(objects);
    }
}
