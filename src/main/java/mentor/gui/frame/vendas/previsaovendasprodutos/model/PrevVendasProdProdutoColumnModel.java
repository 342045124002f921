/*
 * Declares the six columns of the forecast grid by individual product: identifier, auxiliary code,
 * description, quantity, unit value and total. Their indexes match those read by
 * PrevVendasProdProdutoTableModel.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdProdutoColumnModel extends StandardColumnModel {

    public PrevVendasProdProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Cod. Aux."));
        addColumn(criaColuna(2, 30, true, "Descrição"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor Unitário"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }

}
