/*
 * Declares seven narrow columns of equal width for the maintenance schedule table: schedule id,
 * asset, plan ids, executing sector, programmed date, status and generation type. Indexes 0 to 6
 * match the values of CronogramaGeracaoOrdemServicoTableModel.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import mentor.gui.components.table.StandardColumnModel;

public class CronogramaGeracaoOrdemServicoColumnModel extends StandardColumnModel {

    public CronogramaGeracaoOrdemServicoColumnModel() {

        this.addColumn(criaColuna(0, 5, true, "Id. Cronograma"));
        this.addColumn(criaColuna(1, 5, true, "Ativo"));
        this.addColumn(criaColuna(2, 5, true, "Id. Planos Man."));
        this.addColumn(criaColuna(3, 5, true, "Setor Executante"));
        this.addColumn(criaColuna(4, 5, true, "Data Programada"));
        this.addColumn(criaColuna(5, 5, true, "Status"));
        this.addColumn(criaColuna(6, 5, true, "Tipo Geração"));
    }
}
