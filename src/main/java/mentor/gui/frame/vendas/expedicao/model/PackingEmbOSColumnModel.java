package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PackingEmbOSColumnModel extends StandardColumnModel {
}
