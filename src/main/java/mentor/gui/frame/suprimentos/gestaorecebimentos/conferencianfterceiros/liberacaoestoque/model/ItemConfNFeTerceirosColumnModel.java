/*
 * Column layout of the stock-release check items. It has five columns, by model index 0 to 4, and
 * only the last one, the checked quantity, gets its own numeric text-field editor.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the third-party invoice check: quantity to check and checked.
 */
public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 12, true, "Qtd. a Conferir"));
        // This is the one column the matching table model lets the user edit.
        addColumn(criaColuna(4, 12, true, "Qtd. Conferida", new ContatoDoubleTextField(4)));
    }
}
