package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EmailFornecedorTableModel extends StandardTableModel {

    public EmailFornecedorTableModel(List objects) {
        super(objects);
    }
}
