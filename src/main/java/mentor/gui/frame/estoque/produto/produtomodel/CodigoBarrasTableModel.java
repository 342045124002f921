package mentor.gui.frame.estoque.produto.produtomodel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CodigoBarrasTableModel extends StandardTableModel {

    public CodigoBarrasTableModel(List objects) {
        super(objects);
    }
}
