package mentor.gui.frame.estoque.produto.produtomodel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoTableModel extends StandardTableModel {

    public ProdutoTableModel(List objects) {
        super(objects);
    }
}
