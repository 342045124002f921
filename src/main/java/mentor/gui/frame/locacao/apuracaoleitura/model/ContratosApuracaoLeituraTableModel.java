package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ContratosApuracaoLeituraTableModel extends StandardTableModel {

    public ContratosApuracaoLeituraTableModel(List objects) {
        super(objects);
    }
}
