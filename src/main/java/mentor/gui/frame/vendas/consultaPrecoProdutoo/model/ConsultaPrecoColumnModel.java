package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaPrecoColumnModel extends StandardColumnModel {
}
