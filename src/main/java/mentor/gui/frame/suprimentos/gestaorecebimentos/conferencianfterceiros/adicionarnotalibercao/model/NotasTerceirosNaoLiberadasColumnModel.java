package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasTerceirosNaoLiberadasColumnModel extends StandardColumnModel {
}
