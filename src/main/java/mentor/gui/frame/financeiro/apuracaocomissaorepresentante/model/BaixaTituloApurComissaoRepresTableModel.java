package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class BaixaTituloApurComissaoRepresTableModel extends StandardTableModel {

    public BaixaTituloApurComissaoRepresTableModel(List objects) {
        super(objects);
    }
}
