package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TituloRepApComissaoFaturamentoTableModel extends StandardTableModel {

    public TituloRepApComissaoFaturamentoTableModel(List objects) {
        super(objects);
    }
}
