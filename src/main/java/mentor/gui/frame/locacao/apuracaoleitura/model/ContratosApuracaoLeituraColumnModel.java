/*
 * Defines three table columns, "Id.", "Id. Contrato" and "Cliente", appended in model-index order
 * 0 to 2 through the inherited criaColuna helper.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContratosApuracaoLeituraColumnModel extends StandardColumnModel {

    public ContratosApuracaoLeituraColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Id. Contrato"));
        addColumn(criaColuna(2, 65, true, "Cliente"));
    }
}
