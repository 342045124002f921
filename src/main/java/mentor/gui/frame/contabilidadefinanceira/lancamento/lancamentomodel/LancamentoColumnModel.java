package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoColumnModel extends StandardColumnModel {
}
