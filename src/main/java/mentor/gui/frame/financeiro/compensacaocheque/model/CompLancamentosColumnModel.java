package mentor.gui.frame.financeiro.compensacaocheque.model;

import mentor.gui.components.table.StandardColumnModel;

public class CompLancamentosColumnModel extends StandardColumnModel {
}
