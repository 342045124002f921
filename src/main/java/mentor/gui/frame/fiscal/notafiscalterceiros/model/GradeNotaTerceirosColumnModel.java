package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the third-party invoice item; column 2 is the quantity that the screen totals.
 */
public class GradeNotaTerceirosColumnModel extends StandardColumnModel {

    public GradeNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 20, true, "Grade"));
        addColumn(criaColuna(2, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(3, 20, true, "Lote"));
    }
}
