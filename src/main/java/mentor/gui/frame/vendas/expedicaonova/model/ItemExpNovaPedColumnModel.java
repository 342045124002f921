/*
 * Builds the six view columns for ItemExpNovaPedTableModel, numbered 0 to 5 as that model's
 * columns; only the quantity column, the one editable cell there, is given a
 * ContatoDoubleTextField.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Items of the dispatch package.
 */
public class ItemExpNovaPedColumnModel extends StandardColumnModel {

    public ItemExpNovaPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Grade"));
        addColumn(criaColuna(4, 12, true, "A Conferir"));
        addColumn(criaColuna(5, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
