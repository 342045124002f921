package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsNFSeColumnModel extends StandardColumnModel {
}
