package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }
}
