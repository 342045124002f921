/*
 * Sets the column layout for the fiscal model's product table: product id, product name and active
 * flag, in the index order ProdutoTableModel uses.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoColunModel extends StandardColumnModel {

    public ProdutoColunModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Ativo"));
    }
}
