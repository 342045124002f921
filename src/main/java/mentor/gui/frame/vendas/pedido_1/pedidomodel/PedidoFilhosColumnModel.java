/*
 * Builds six columns, indices 0 to 5, each with a width and a heading. The client column gets the
 * largest width, 80.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PedidoFilhosTableModel, in its order.
 */
public class PedidoFilhosColumnModel extends StandardColumnModel {

    public PedidoFilhosColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Pedido"));
        addColumn(criaColuna(1, 30, true, "Nr. Pedido Cliente"));
        addColumn(criaColuna(2, 30, true, "Data Emissão"));
        addColumn(criaColuna(3, 80, true, "Cliente"));
        addColumn(criaColuna(4, 30, true, "Valor Total"));
        addColumn(criaColuna(5, 50, true, "Situação"));
    }
}
