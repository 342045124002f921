/*
 * Column model with a single Procedimento column at index 0 and width 20.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreProcedimentoColumnModel extends StandardColumnModel {

    public PreProcedimentoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Procedimento"));
    }
}
