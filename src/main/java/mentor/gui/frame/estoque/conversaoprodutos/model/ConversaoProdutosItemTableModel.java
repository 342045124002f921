package mentor.gui.frame.estoque.conversaoprodutos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ConversaoProdutosItemTableModel extends StandardTableModel {

    public ConversaoProdutosItemTableModel(List objects) {
        super(objects);
    }
}
