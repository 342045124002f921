package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The six columns of AtendPedAlmoxTableModel: the order, its dates, its requisition, its user and
 * the "atender" check.
 */
public class AtendPedAmoxColunmModel extends StandardColumnModel {

    public AtendPedAmoxColunmModel() {
        addColumn(criaColuna(0, 10, true, "Pedido"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 10, true, "Requisição"));
        addColumn(criaColuna(3, 10, true, "Data Agendamento"));
        addColumn(criaColuna(4, 25, true, "Usuário"));
        addColumn(criaColuna(5, 6, true, "Atender"));
    }
}
