package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class LancamentoComissaoRepresentanteTableModel extends StandardTableModel {

    public LancamentoComissaoRepresentanteTableModel(List objects) {
        super(objects);
    }
}
