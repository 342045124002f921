package mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentosAceitosColumnModel extends StandardColumnModel {
}
