package mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class CargaCelProdColumnModel extends StandardColumnModel {
}
