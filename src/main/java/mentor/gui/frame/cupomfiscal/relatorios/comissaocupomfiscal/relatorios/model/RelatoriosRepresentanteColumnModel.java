package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RelatoriosRepresentanteColumnModel extends StandardColumnModel {
}
