package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * People who carried out the service order, and when.
 */
public class ExecutanteColmunModel extends StandardColumnModel {

    public ExecutanteColmunModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Executante"));
        addColumn(criaColuna(2, 18, true, "Data/Hora Início"));
        addColumn(criaColuna(3, 18, true, "Data/Hora Final"));
    }
}
