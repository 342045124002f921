/*
 * Sets up a three-column model for the product table, columns 0 to 2 titled Identificador, Codigo
 * Auxiliar and Produto.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemProdutoApuracidadeEstoqueColumnModel extends StandardColumnModel {
    public ItemProdutoApuracidadeEstoqueColumnModel() {
	    super();

        addColumn(criaColuna(0, 5, false, "Identificador"));
        addColumn(criaColuna(1, 5, false, "Codigo Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
    }
}
