/*
 * Declares eight columns for a table of counter order items: product id and name, grade, lot,
 * quantity, unit value, total value, and a selection column at index 7. Its indexes must match the
 * table model it is paired with.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the commerce order.
 */
public class ItemPedidoComercioColumnModel extends StandardColumnModel {

    public ItemPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 20, true, "Lote"));
        addColumn(criaColuna(4, 12, true, "Quantidade"));
        addColumn(criaColuna(5, 12, true, "Valor Unitário"));
        addColumn(criaColuna(6, 12, true, "Valor Total"));
        addColumn(criaColuna(7, 8, true, "Selecionar"));
    }
}
