package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntegrandoCustoProdTableModel extends StandardTableModel {

    public IntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }
}
