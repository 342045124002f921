package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TituloRepApComissaoVencimentoTableModel extends StandardTableModel {

    public TituloRepApComissaoVencimentoTableModel(List objects) {
        super(objects);
    }
}
