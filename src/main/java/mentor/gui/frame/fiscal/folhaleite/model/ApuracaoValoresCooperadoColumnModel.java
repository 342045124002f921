/*
 * Declares three columns, member id, member name and calculated value, matching indexes 0 to 2 of
 * ApuracaoValoresCooperadoTableModel.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Values calculated for each member.
 */
public class ApuracaoValoresCooperadoColumnModel extends StandardColumnModel {

    public ApuracaoValoresCooperadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Cooperado"));
        addColumn(criaColuna(2, 12, true, "Valor"));
    }
}
