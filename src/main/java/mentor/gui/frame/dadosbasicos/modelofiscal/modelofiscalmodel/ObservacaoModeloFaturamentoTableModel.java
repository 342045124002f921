package mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ObservacaoModeloFaturamentoTableModel extends StandardTableModel {

    public ObservacaoModeloFaturamentoTableModel(List objects) {
        super(objects);
    }
}
