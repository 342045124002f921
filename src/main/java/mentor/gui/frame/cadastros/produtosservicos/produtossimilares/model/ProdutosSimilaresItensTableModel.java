package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutosSimilaresItensTableModel extends StandardTableModel {

    public ProdutosSimilaresItensTableModel(List objects) {
        super(objects);
    }
}
