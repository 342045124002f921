package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Price consultation: the product with its prices and commission.
 */
public class ConsultaPrecoColumnModel extends StandardColumnModel {

    public ConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 12, true, "Quantidade"));
        addColumn(criaColuna(3, 12, true, "Valor Unitário"));
        addColumn(criaColuna(4, 12, true, "Valor Mínimo"));
        addColumn(criaColuna(5, 12, true, "Valor Máximo"));
        addColumn(criaColuna(6, 12, true, "Valor Total"));
        addColumn(criaColuna(7, 10, true, "% Comissão"));
        addColumn(criaColuna(8, 12, true, "Valor Comissão"));
        addColumn(criaColuna(9, 12, true, "Valor Líquido"));
    }
}
