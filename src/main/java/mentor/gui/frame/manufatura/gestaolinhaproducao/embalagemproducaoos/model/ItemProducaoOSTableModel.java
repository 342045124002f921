package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemProducaoOSTableModel extends StandardTableModel {

    public ItemProducaoOSTableModel(List objects) {
        super(objects);
    }
}
