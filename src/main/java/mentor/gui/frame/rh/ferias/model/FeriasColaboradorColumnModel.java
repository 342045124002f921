/*
 * Defines the ten columns of the employee holidays table, in order: collaborator, acquisition
 * period start and end, absences, holiday days, start of holidays, return, highest salary, IRRF
 * and net value.
 */
package mentor.gui.frame.rh.ferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class FeriasColaboradorColumnModel extends StandardColumnModel {

    public FeriasColaboradorColumnModel() {
        // The first argument is the model column index, and it must match the case that
        // FeriasColaboradorTableModel.getValueAt answers for it.
        addColumn(criaColuna(0, 30, true, "Colaborador"));
        addColumn(criaColuna(1, 10, true, "Início Per. Aquisitivo"));
        addColumn(criaColuna(2, 10, true, "Fim Per. Aquisitivo"));
        addColumn(criaColuna(3, 6, true, "Faltas"));
        addColumn(criaColuna(4, 6, true, "Dias Gozo"));
        addColumn(criaColuna(5, 10, true, "Início Gozo"));
        addColumn(criaColuna(6, 10, true, "Retorno"));
        addColumn(criaColuna(7, 10, true, "Maior Salário"));
        addColumn(criaColuna(8, 10, true, "IRRF"));
        addColumn(criaColuna(9, 10, true, "Líquido"));
    }
}
