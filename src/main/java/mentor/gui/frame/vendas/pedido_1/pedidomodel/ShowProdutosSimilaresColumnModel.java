/*
 * Defines six headed columns, model indexes 0 to 5, for a similar-products table: product id,
 * auxiliary code, name, manufacturer, suggested value and quantity, with name and manufacturer set
 * wider.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

public class ShowProdutosSimilaresColumnModel extends StandardColumnModel {

    public ShowProdutosSimilaresColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id Produto"));
        addColumn(criaColuna(1, 20, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 80, true, "Produto"));
        addColumn(criaColuna(3, 80, true, "Fabricante"));
        addColumn(criaColuna(4, 20, true, "Valor Sugerido"));
        addColumn(criaColuna(5, 20, true, "Quantidade"));
    }
}
