package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class CentralCobrHistoricoTituloColumnModel extends StandardColumnModel {
}
