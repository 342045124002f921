package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContraPartMovBancColumnModel extends StandardColumnModel {
}
