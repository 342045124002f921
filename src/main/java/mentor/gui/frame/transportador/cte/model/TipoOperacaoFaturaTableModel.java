package mentor.gui.frame.transportador.cte.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TipoOperacaoFaturaTableModel extends StandardTableModel {

    public TipoOperacaoFaturaTableModel(List objects) {
        super(objects);
    }
}
