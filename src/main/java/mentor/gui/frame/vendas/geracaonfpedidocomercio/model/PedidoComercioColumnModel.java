/*
 * Four view columns for PedidoComercioTableModel, numbered as its columns: identifier, emission
 * date, client name and total value of each commerce order.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Commerce orders.
 */
public class PedidoComercioColumnModel extends StandardColumnModel {

    public PedidoComercioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 12, true, "Valor Total"));
    }
}
