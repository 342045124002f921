package mentor.gui.frame.estoque.conversaoprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConversaoProdutosItemColumnModel extends StandardColumnModel {
}
