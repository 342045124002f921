/*
 * Two columns, product id and name, matching the indices ProdutosSimilaresItensTableModel answers.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutosSimilaresItensColumnModel extends StandardColumnModel {

    public ProdutosSimilaresItensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 50, true, "Produto"));
    }
}
