package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LinhaListagemTableModel extends StandardTableModel {

    public LinhaListagemTableModel(List objects) {
        super(objects);
    }
}
