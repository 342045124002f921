package mentor.gui.frame.cnabnovo.parametrizacao.model.tipodocfinanceiro;

import mentor.gui.components.table.StandardColumnModel;

public class TipoDocFinanceiroColumnModel extends StandardColumnModel {
}
