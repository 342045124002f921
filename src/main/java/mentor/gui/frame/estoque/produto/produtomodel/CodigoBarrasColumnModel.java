/*
 * Sets the column layout for the bar code table. Only the code column gets an editor here, a
 * ContatoTextField; the two principal flag columns rely on the Boolean class the table model
 * declares.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class CodigoBarrasColumnModel extends StandardColumnModel {

    public CodigoBarrasColumnModel() {
        addColumn(criaColuna(0, 20, true, "Código de Barras", new ContatoTextField()));
        addColumn(criaColuna(1, 8, true, "Principal"));
        addColumn(criaColuna(2, 12, true, "Principal Tributado"));
    }
}
