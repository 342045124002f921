package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemProducaoTableModel extends StandardTableModel {

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }
}
