/*
 * Sets the four columns of the schedule table in model order, each with its width: identifier,
 * equipment, scheduled date and status.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CronogramaOrdemServicoTableModel.
 */
public class CronogramaOrdemServicoColumnModel extends StandardColumnModel {

    public CronogramaOrdemServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Equipamento"));
        addColumn(criaColuna(2, 12, true, "Data Programada"));
        addColumn(criaColuna(3, 12, true, "Status"));
    }
}
