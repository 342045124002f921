package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TipoDocFinanceiroTableModel extends StandardTableModel {

    public TipoDocFinanceiroTableModel(List objects) {
        super(objects);
    }
}
