package mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentosNaoAceitosColumnModel extends StandardColumnModel {
}
