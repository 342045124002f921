package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Procedures of the service order.
 */
public class ProcedimentosColumnModel extends StandardColumnModel {

    public ProcedimentosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Executado"));
    }
}
