/*
 * Two columns, payment form and value. The value column is given a ContatoDoubleTextField(2) as
 * the fifth argument to criaColuna.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Payment forms of the commerce order.
 */
public class PedComFormasPagColumnModel extends StandardColumnModel {

    public PedComFormasPagColumnModel() {
        addColumn(criaColuna(0, 40, true, "Forma Pagamento"));
        addColumn(criaColuna(1, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
