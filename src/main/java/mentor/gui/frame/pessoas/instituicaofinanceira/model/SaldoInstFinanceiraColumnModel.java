package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaldoInstFinanceiraColumnModel extends StandardColumnModel {
}
