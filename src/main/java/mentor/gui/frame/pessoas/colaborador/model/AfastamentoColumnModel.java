/*
 * Lays out the five leave columns in the order AfastamentoTableModel.getValueAt serves them: id,
 * leave date, return date, leave type and observation.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Leaves of the collaborator.
 */
public class AfastamentoColumnModel extends StandardColumnModel {

    public AfastamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Afastamento"));
        addColumn(criaColuna(2, 12, true, "Data Retorno"));
        addColumn(criaColuna(3, 40, true, "Tipo Afastamento"));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
