package mentor.gui.frame.rh.sesmt.ambientetrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

public class EsocAmbienteCentroCustoColumnModel extends StandardColumnModel {
}
