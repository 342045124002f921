package mentor.gui.frame.vendas.expedicao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ProdutosPedidoExpTableModel extends StandardTableModel {

    public ProdutosPedidoExpTableModel(List objects) {
        super(objects);
    }
}
