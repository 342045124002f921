package mentor.gui.frame.estoque.implantacaosaldos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeImpSaldoTableModel extends StandardTableModel {

    public GradeImpSaldoTableModel(List objects) {
        super(objects);
    }
}
