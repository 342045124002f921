/*
 * Defines the columns of a purchase-order table in display order, indices 0 to 4: order number,
 * buyer, payment terms, issue date and order value.
 */
package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import mentor.gui.components.table.StandardColumnModel;

public class OrdemCompraColumnModel extends StandardColumnModel {

    public OrdemCompraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Numero da Ordem de Compra"));
        addColumn(criaColuna(1, 20, true, "Comprador"));
        addColumn(criaColuna(2, 20, true, "Condições de Pagamento"));
        addColumn(criaColuna(3, 10, true, "Data de Emissão"));
        addColumn(criaColuna(4, 10, true, "Valor da Ordem de Compra"));
    }
}
