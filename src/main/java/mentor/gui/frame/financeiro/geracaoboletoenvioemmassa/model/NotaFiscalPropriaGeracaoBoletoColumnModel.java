package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalPropriaGeracaoBoletoColumnModel extends StandardColumnModel {
}
