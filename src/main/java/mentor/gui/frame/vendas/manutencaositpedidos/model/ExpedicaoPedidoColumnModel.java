/*
 * Lays out the five columns of the order-shipment table. The model indices 0 to 4 match
 * ExpedicaoPedidoTableModel: order id, shipment id, checked flag, invoice series and invoice
 * number.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExpedicaoPedidoColumnModel extends StandardColumnModel {

    public ExpedicaoPedidoColumnModel() {

        addColumn(criaColuna(0, 10, true, "Id. Pedido"));
        addColumn(criaColuna(1, 15, true, "Id. Expedição"));
        addColumn(criaColuna(2, 10, true, "Conferido"));
        addColumn(criaColuna(3, 10, true, "Série"));
        addColumn(criaColuna(4, 10, true, "Nr. Nota"));
        
    }
    
    

}
