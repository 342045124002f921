package mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Return occurrences (rejection reasons) of a payroll CNAB item.
 */
public class MotivoRejeicoesCnabFolhaColumnModel extends StandardColumnModel {

    public MotivoRejeicoesCnabFolhaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
    }
}
