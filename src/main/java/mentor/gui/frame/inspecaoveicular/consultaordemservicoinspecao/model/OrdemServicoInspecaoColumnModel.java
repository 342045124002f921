/*
 * Defines the seven columns of the service-order search table, indices 0 to 6 in display order,
 * with headers for number, inspection type, vehicle, client/taker, owner, net value and status.
 */
package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemServicoInspecaoColumnModel extends StandardColumnModel {

    public OrdemServicoInspecaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número OS"));
        addColumn(criaColuna(1, 10, true, "Tipo Inspeção"));
        addColumn(criaColuna(2, 10, true, "Veiculo"));
        addColumn(criaColuna(3, 40, true, "Cliente/Tomador"));
        addColumn(criaColuna(4, 40, true, "Proprietário"));
        addColumn(criaColuna(5, 15, true, "Valor Líquido"));
        addColumn(criaColuna(6, 10, true, "Status"));
    }
}
