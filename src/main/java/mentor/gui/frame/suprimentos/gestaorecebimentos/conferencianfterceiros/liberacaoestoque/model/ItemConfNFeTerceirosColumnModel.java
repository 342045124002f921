package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {
}
