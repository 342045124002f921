/*
 * Four columns for kit items, with indices matching ItemKitProdTableModel; column 3 carries a
 * ContatoDoubleTextField, the editor for the quantity, the only editable column there.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products of a kit, with the quantity of each.
 */
public class ItemKitProdColumnModel extends StandardColumnModel {

    public ItemKitProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Unidade"));
        addColumn(criaColuna(3, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
