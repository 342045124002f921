/*
 * Five headers for AberturaPeriodoTableModel: identifier, registration number, collaborator, cost
 * center and net value, the first argument of each criaColuna matching that model's column index.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payroll movements of the period opening, one per collaborator.
 */
public class AberturaPeriodoColumnModel extends StandardColumnModel {

    public AberturaPeriodoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Nº Registro"));
        addColumn(criaColuna(2, 40, true, "Colaborador"));
        addColumn(criaColuna(3, 30, true, "Centro Custo"));
        addColumn(criaColuna(4, 12, true, "Vr. Líquido"));
    }
}
