/*
 * Declares three columns, Grade, Lote and Quantidade, the last with a ContatoDoubleTextField
 * editor built with 4; each is titled through criaColuna.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Counted grades of the selected product.
 */
public class ItemPreApuracidadeEstColumnModel extends StandardColumnModel {

    public ItemPreApuracidadeEstColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade"));
        addColumn(criaColuna(1, 20, true, "Lote"));
        addColumn(criaColuna(2, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
