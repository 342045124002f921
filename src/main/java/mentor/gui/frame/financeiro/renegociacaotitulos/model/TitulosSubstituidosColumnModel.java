package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosSubstituidosColumnModel extends StandardColumnModel {
}
