package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoAdiantamentoViagemColumnModel extends StandardColumnModel {
}
