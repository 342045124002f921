package mentor.gui.frame.vendas.expedicao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LoteFabricacaoTableModel extends StandardTableModel {

    public LoteFabricacaoTableModel(List objects) {
        super(objects);
    }
}
