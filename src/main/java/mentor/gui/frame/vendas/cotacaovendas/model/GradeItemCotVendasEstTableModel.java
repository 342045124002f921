package mentor.gui.frame.vendas.cotacaovendas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeItemCotVendasEstTableModel extends StandardTableModel {

    public GradeItemCotVendasEstTableModel(List objects) {
        super(objects);
    }
}
