package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProducaoOSColumnModel extends StandardColumnModel {
}
