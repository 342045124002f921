package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoOperacaoFaturaColumnModel extends StandardColumnModel {
}
