package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraAbertaTableModel extends StandardTableModel {

    public ItemOrdemCompraAbertaTableModel(List objects) {
        super(objects);
    }
}
