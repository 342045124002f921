package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmailGrupoNecCompraTableModel extends StandardTableModel {

    public EmailGrupoNecCompraTableModel(List objects) {
        super(objects);
    }
}
