package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CelProdHorasColumnModel extends StandardColumnModel {
}
