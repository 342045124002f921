package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoComisTableModel extends StandardTableModel {

    public ApuracaoComisTableModel(List objects) {
        super(objects);
    }
}
