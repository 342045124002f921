package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Control point readings taken when the service order is closed.
 */
public class FechamOrdemServicoColetaColumnModel extends StandardColumnModel {

    public FechamOrdemServicoColetaColumnModel() {
        addColumn(criaColuna(0, 30, true, "Ponto Controle"));
        addColumn(criaColuna(1, 18, true, "Data/Hora Coleta"));
        addColumn(criaColuna(2, 12, true, "Valor"));
    }
}
