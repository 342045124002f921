/*
 * Lays out eight columns for controlling the delivery of an order's items: product id, auxiliary
 * code, name, unit, ordered quantity, stock balance, delivered quantity and a cancelled mark. The
 * indexes must match the table model's, and only column 6 gets its own editor.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemControleEntregaPedidoComercioTableModel; the quantity delivered (6) is typed in.
 */
public class ItemControleEntregaPedidoComercioColumnModel extends StandardColumnModel {

    public ItemControleEntregaPedidoComercioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Unidade"));
        addColumn(criaColuna(4, 12, true, "Quantidade"));
        addColumn(criaColuna(5, 12, true, "Saldo Estoque"));
        addColumn(criaColuna(6, 12, true, "Qtd. Entregue", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 10, true, "Cancelado"));
    }
}
