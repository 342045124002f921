package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class RelPessoaContatoServicosTableModel extends StandardTableModel {

    public RelPessoaContatoServicosTableModel(List objects) {
        super(objects);
    }
}
