package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Warehouse orders of the service, with the flag that chooses them to be served.
 */
public class AtendPedAmoxColunmModel extends StandardColumnModel {

    public AtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 12, true, "Data Emissão"));
        addColumn(criaColuna(2, 30, true, "Usuário"));
        addColumn(criaColuna(3, 40, true, "Observação"));
        addColumn(criaColuna(4, 8, true, "Atender"));
    }
}
