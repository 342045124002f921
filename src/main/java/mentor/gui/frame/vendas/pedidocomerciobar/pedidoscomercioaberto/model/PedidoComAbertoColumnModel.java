/*
 * Four columns for the open orders list, at model indexes 0 to 3: identifier, emission date,
 * client and total value.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidoscomercioaberto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Open commerce orders.
 */
public class PedidoComAbertoColumnModel extends StandardColumnModel {

    public PedidoComAbertoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 12, true, "Valor Total"));
    }
}
