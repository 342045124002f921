/*
 * Defines three columns for the requisition item list: identifier, product, and a quantity edited
 * through a numeric text field.
 */
package mentor.gui.frame.estoque.requisicao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemRequisicaoColumnModel extends StandardColumnModel {

    public ItemRequisicaoColumnModel() {

        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 8, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

}
