package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdItemTableModel extends StandardTableModel {

    public IntegrandoComProdItemTableModel(List objects) {
        super(objects);
    }
}
