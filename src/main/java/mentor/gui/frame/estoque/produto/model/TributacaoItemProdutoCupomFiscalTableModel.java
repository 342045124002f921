package mentor.gui.frame.estoque.produto.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TributacaoItemProdutoCupomFiscalTableModel extends StandardTableModel {

    public TributacaoItemProdutoCupomFiscalTableModel(List objects) {
        super(objects);
    }
}
