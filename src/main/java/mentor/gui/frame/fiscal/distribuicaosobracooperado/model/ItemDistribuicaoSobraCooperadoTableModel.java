package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemDistribuicaoSobraCooperadoTableModel extends StandardTableModel {

    public ItemDistribuicaoSobraCooperadoTableModel(List objects) {
        super(objects);
    }
}
