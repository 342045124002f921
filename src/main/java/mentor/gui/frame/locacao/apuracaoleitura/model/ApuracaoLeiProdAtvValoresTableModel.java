package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvValoresTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvValoresTableModel(List objects) {
        super(objects);
    }
}
