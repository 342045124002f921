/*
 * Defines two table columns, "Identificador" and "Maquina", appended in model-index order 0 and 1.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import mentor.gui.components.table.StandardColumnModel;

public class ApuracaoLeiProdAtvMaquinasColumnModel extends StandardColumnModel {

    public ApuracaoLeiProdAtvMaquinasColumnModel() {
        addColumn(criaColuna(0, 3, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Maquina"));
    }

}
