package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLeituraProdAtvItemTableModel extends StandardTableModel {

    public ApuracaoLeituraProdAtvItemTableModel(List objects) {
        super(objects);
    }
}
