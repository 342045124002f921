package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoLiberacaoColumnModel extends StandardColumnModel {
}
