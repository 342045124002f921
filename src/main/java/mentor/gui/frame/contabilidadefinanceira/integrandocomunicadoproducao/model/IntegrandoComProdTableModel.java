package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdTableModel extends StandardTableModel {

    public IntegrandoComProdTableModel(List objects) {
        super(objects);
    }
}
