package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeItemRecepcaoTableModel extends StandardTableModel {

    public GradeItemRecepcaoTableModel(List objects) {
        super(objects);
    }
}
