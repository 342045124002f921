/*
 * Defines the five visible columns of the order table, in the same order and number as the values
 * PedidoUnificadoTableModel returns for indices 0 to 4.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Orders that are joined into one.
 */
public class PedidoUnificadoColumnModel extends StandardColumnModel {

    public PedidoUnificadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Condição Pagamento"));
        addColumn(criaColuna(4, 12, true, "Valor Total"));
    }
}
