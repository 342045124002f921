package mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class MotivoRejeicoesCnabFolhaTableModel extends StandardTableModel {

    public MotivoRejeicoesCnabFolhaTableModel(List objects) {
        super(objects);
    }
}
