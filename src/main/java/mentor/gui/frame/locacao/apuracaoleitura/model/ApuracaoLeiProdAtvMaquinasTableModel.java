package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeiProdAtvMaquinasTableModel extends StandardTableModel {

    public ApuracaoLeiProdAtvMaquinasTableModel(List objects) {
        super(objects);
    }
}
