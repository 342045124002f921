/*
 * Three read-only-width columns for the products of the order being dispatched: identifier, name,
 * quantity.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Products of the order being dispatched.
 */
public class ProdutosPedidoExpColumnModel extends StandardColumnModel {

    public ProdutosPedidoExpColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
    }
}
