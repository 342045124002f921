/*
 * Lays out nine headed columns, model indexes 0 to 8, for the order item table backed by
 * ItemPedFrameTableModel; quantity and unit value also pass a ContatoDoubleTextField component to
 * criaColuna, while the other columns pass none.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemPedFrameColumnModel extends StandardColumnModel {

    public ItemPedFrameColumnModel() {
        addColumn(criaColuna(0, 50, true, "NR Seq"));
        addColumn(criaColuna(1, 50, true, "NR Item"));
        addColumn(criaColuna(2, 50, true, "ID"));
        addColumn(criaColuna(3, 50, true, "Cód. Aux."));
        addColumn(criaColuna(4, 50, true, "Produto"));
        addColumn(criaColuna(5, 50, true, "Comissão%"));
        addColumn(criaColuna(6, 30, true, "QTD", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 30, true, "Vr Unit", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(8, 30, true, "Vr Total"));
    }
}
