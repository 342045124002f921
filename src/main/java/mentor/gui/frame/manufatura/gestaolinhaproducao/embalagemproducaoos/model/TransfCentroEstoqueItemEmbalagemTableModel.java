package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TransfCentroEstoqueItemEmbalagemTableModel extends StandardTableModel {

    public TransfCentroEstoqueItemEmbalagemTableModel(List objects) {
        super(objects);
    }
}
