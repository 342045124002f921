/*
 * Defines the five columns of the colour-grade table, with indexes 0 to 4 matching the cells
 * GradeCorTableModel reads; only the bar-code column is also given a ContatoTextField.
 */
package mentor.gui.frame.estoque.produtograde.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class GradeCorColumnModel extends StandardColumnModel {

    public GradeCorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 30, true, "Cor"));
        addColumn(criaColuna(2, 20, true, "Código de Barras", new ContatoTextField()));
        addColumn(criaColuna(3, 8, true, "Ativo"));
        addColumn(criaColuna(4, 8, true, "Principal"));
    }
}
