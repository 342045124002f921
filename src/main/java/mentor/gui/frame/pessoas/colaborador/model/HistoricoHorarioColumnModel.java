/*
 * Lays out the four work-schedule history columns in the order
 * HistoricoHorarioTableModel.getValueAt serves them: period, previous schedule, new schedule and
 * observation.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Work schedule history of the collaborator.
 */
public class HistoricoHorarioColumnModel extends StandardColumnModel {

    public HistoricoHorarioColumnModel() {
        addColumn(criaColuna(0, 12, true, "Período"));
        addColumn(criaColuna(1, 40, true, "Horário Anterior"));
        addColumn(criaColuna(2, 40, true, "Horário Trabalho"));
        addColumn(criaColuna(3, 40, true, "Observação"));
    }
}
