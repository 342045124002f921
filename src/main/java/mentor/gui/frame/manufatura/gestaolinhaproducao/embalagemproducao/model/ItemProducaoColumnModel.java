package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProducaoColumnModel extends StandardColumnModel {
}
