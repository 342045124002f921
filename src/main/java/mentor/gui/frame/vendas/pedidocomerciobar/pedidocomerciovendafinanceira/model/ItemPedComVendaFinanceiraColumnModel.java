/*
 * Sets up the seven columns of the order item table, with indexes 0 to 6 in the same order the
 * item table model reads its values: product id, name, unit, quantity, value, cancelled flag and
 * stock movement flag.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.pedidocomerciovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedComVendaFinanceiraColumnModel extends StandardColumnModel {

    public ItemPedComVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 70, true, "Nome Produto"));
        addColumn(criaColuna(2, 5, true, "Unid. Medida"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Valor"));
        addColumn(criaColuna(5, 5, true, "Cancelado"));
        addColumn(criaColuna(6, 5, true, "Mov. Estoque"));
    }

}
