package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class CotacaoTableModel extends StandardTableModel {

    public CotacaoTableModel(List objects) {
        super(objects);
    }
}
