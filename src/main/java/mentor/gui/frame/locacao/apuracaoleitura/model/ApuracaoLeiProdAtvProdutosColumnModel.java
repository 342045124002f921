/*
 * Defines a five-column table, "Identificador", "Produto", "Quantidade", "Valor Unitário" and
 * "Valor Total", appended in model-index order 0 to 4 through the inherited criaColuna helper.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLeiProdAtvProdutosColumnModel extends StandardColumnModel {

    public ApuracaoLeiProdAtvProdutosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 5, true, "Quantidade"));
        addColumn(criaColuna(3, 5, true, "Valor Unitário"));
        addColumn(criaColuna(4, 5, true, "Valor Total"));
    }

}
