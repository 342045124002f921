package mentor.gui.frame.cupomfiscal.tabelapreco.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabelaPrecoLogsCupomColumnModel extends StandardColumnModel {
}
