package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ItemUnidadeMedidaColumnModel extends StandardColumnModel {
}
