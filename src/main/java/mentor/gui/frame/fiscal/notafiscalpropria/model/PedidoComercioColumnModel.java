/*
 * Column model for a commerce order list, with five columns: order id, card number, client, date
 * and total value.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class PedidoComercioColumnModel extends StandardColumnModel {

    public PedidoComercioColumnModel() {
        addColumn(criaColuna(0, 30, true, "Id. Pedido"));
        addColumn(criaColuna(1, 40, true, "Nr. Cartão"));
        addColumn(criaColuna(2, 100, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Data"));
        addColumn(criaColuna(4, 30, true, "Valor Total"));
    }

}
