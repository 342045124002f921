package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemKitProdColumnModel extends StandardColumnModel {
}
