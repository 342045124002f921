package mentor.gui.frame.vendas.expedicao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class GradeProdutosPedidoExpTableModel extends StandardTableModel {

    public GradeProdutosPedidoExpTableModel(List objects) {
        super(objects);
    }
}
