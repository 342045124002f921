/*
 * Builds the seven columns of the expedition table in SelecionarExpedicaoPanel, indices 0 to 6,
 * each with a width and a heading. The user column gets the largest width, 60.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ExpedicaoPedidoTableModel, in its order.
 */
public class ExpedicaoPedidoColumnModel extends StandardColumnModel {

    public ExpedicaoPedidoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Pedido"));
        addColumn(criaColuna(1, 30, true, "Nr. Pedido Cliente"));
        addColumn(criaColuna(2, 20, true, "Id. Expedição"));
        addColumn(criaColuna(3, 30, true, "Data Cadastro"));
        addColumn(criaColuna(4, 60, true, "Usuário"));
        addColumn(criaColuna(5, 20, true, "Conferida"));
        addColumn(criaColuna(6, 20, true, "Nr. Nota"));
    }
}
