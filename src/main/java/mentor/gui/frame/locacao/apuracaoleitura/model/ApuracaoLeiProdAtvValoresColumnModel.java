/*
 * Defines four table columns, "Identificador", "Classificacao", "Franquia" and "Valor franquia",
 * appended in model-index order 0 to 3 through the inherited criaColuna helper.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLeiProdAtvValoresColumnModel extends StandardColumnModel {

    public ApuracaoLeiProdAtvValoresColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Classificacao"));
        addColumn(criaColuna(2, 5, true, "Franquia"));
        addColumn(criaColuna(3, 5, true, "Valor franquia"));
    }

}
