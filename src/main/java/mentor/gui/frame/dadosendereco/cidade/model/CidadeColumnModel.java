package mentor.gui.frame.dadosendereco.cidade.model;

import mentor.gui.components.table.StandardColumnModel;

public class CidadeColumnModel extends StandardColumnModel {
}
