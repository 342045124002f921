/*
 * Three columns are built: the grade name, the quantity ordered, and the received quantity, which
 * is the only one given a decimal text field as editor.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades received of the purchase order item.
 */
public class GradeItemRecepcaoColumnModel extends StandardColumnModel {

    public GradeItemRecepcaoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Grade"));
        addColumn(criaColuna(1, 12, true, "Qtd. Ordem Compra"));
        addColumn(criaColuna(2, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
