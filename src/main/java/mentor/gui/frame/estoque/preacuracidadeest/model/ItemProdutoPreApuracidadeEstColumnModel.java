/*
 * Declares three columns for the counted products, Id. Produto, Cód. Auxiliar and Produto, each
 * titled through criaColuna.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products of the stock pre-count.
 */
public class ItemProdutoPreApuracidadeEstColumnModel extends StandardColumnModel {

    public ItemProdutoPreApuracidadeEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
    }
}
