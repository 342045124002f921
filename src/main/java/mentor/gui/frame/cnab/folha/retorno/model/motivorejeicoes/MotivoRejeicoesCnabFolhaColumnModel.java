package mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes;

import mentor.gui.components.table.StandardColumnModel;

public class MotivoRejeicoesCnabFolhaColumnModel extends StandardColumnModel {
}
