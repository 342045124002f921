package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {
}
