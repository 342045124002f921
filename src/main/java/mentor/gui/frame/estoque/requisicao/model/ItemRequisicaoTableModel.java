package mentor.gui.frame.estoque.requisicao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemRequisicaoTableModel extends StandardTableModel {

    public ItemRequisicaoTableModel(List objects) {
        super(objects);
    }
}
