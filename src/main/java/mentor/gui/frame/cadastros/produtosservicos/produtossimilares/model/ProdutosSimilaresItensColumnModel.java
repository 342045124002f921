package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresItensColumnModel extends StandardColumnModel {
}
