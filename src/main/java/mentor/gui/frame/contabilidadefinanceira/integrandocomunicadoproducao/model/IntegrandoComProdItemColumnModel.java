package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoComProdItemColumnModel extends StandardColumnModel {
}
