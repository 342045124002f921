package mentor.gui.frame.vendas.divisorpedidos_1.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The grades of the order's items, with the quantity that goes to the new order.
 */
public class GradeDivisorPedidoColumnModel extends StandardColumnModel {

    public GradeDivisorPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Qtde. Novo Pedido", new ContatoDoubleTextField(4)));
    }
}
