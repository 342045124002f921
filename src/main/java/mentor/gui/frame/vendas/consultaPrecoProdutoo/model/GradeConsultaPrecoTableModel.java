package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeConsultaPrecoTableModel extends StandardTableModel {

    public GradeConsultaPrecoTableModel(List objects) {
        super(objects);
    }
}
