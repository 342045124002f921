package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosNaoLiberadosColumnModel extends StandardColumnModel {
}
