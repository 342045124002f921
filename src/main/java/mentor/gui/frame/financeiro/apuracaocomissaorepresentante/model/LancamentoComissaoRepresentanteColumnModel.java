package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoComissaoRepresentanteColumnModel extends StandardColumnModel {
}
