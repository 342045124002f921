package mentor.gui.frame.locacao.apuracaolocacao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLocacaoContratoTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoTableModel(List objects) {
        super(objects);
    }
}
