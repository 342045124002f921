package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancCentroCustoIntegCompProdTableModel extends StandardTableModel {

    public LancCentroCustoIntegCompProdTableModel(List objects) {
        super(objects);
    }
}
