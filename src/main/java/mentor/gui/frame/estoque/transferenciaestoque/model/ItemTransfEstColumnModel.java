/*
 * Lays out the four columns of the product list for a transfer: id, auxiliary code, product name
 * and a quantity edited with a numeric field.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemTransfEstColumnModel extends StandardColumnModel {

    public ItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Cód. Aux."));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

}
