package mentor.gui.frame.estoque.produto.produtomodel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemUnidadeMedidaTableModel extends StandardTableModel {

    public ItemUnidadeMedidaTableModel(List objects) {
        super(objects);
    }
}
