/*
 * Defines a five-column item table with the same indexes, arguments and headers as
 * ApuracaoLeiProdAtvProdutosColumnModel: "Identificador", "Produto", "Quantidade", "Valor
 * Unitário" and "Valor Total". The columns are appended in model-index order 0 to 4.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ApuracaoLeituraProdAtvItemColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ApuracaoLeituraProdAtvItemColumnModel.class);

    public ApuracaoLeituraProdAtvItemColumnModel(){
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Produto"));
        addColumn(criaColuna(2, 5, true, "Quantidade"));
        addColumn(criaColuna(3, 5, true, "Valor Unitário"));
        addColumn(criaColuna(4, 5, true, "Valor Total"));
    }
}
