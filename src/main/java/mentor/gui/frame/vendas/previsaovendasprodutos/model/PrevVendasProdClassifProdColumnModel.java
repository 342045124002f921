/*
 * Declares the five columns of the forecast grid by product classification: code, description,
 * quantity, unit value and total. Their indexes match those used by
 * PrevVendasProdClassifProdTableModel.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import mentor.gui.components.table.StandardColumnModel;

public class PrevVendasProdClassifProdColumnModel extends StandardColumnModel {

    public PrevVendasProdClassifProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        addColumn(criaColuna(3, 10, true, "Valor Unitário"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }

}
