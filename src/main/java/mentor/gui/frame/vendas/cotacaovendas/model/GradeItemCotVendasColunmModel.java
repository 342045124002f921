/*
 * Declares the four grade columns by model index, with relative widths. Only the quantity column
 * gets an editor, a ContatoDoubleTextField. GradeItemCotVendasEstColumnModel appends column 4
 * after these, so the order here must stay.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GradeItemCotVendasTableModel.
 */
public class GradeItemCotVendasColunmModel extends StandardColumnModel {

    public GradeItemCotVendasColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 20, true, "Cor"));
        addColumn(criaColuna(2, 40, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
