/*
 * Lays out the four salary-history columns in the order SalarioColaboradorTableModel.getValueAt
 * serves them: date, salary, change type and observation.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Salary history of the collaborator.
 */
public class SalarioColaboradorColumnModel extends StandardColumnModel {

    public SalarioColaboradorColumnModel() {
        addColumn(criaColuna(0, 12, true, "Data"));
        addColumn(criaColuna(1, 12, true, "Salário"));
        addColumn(criaColuna(2, 30, true, "Tipo Alteração"));
        addColumn(criaColuna(3, 40, true, "Observação"));
    }
}
