package mentor.gui.frame.vendas.cotacaovendas.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeItemCotVendasTableModel extends StandardTableModel {

    public GradeItemCotVendasTableModel(List objects) {
        super(objects);
    }
}
