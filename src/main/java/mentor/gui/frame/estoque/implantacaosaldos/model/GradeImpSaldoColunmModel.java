package mentor.gui.frame.estoque.implantacaosaldos.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the balance implantation item, with the quantity and unit value of each.
 */
public class GradeImpSaldoColunmModel extends StandardColumnModel {

    public GradeImpSaldoColunmModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 20, true, "Grade"));
        addColumn(criaColuna(2, 20, true, "Lote"));
        addColumn(criaColuna(3, 12, true, "Data Movimentação"));
        addColumn(criaColuna(4, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(5, 12, true, "Valor Unitário", new ContatoDoubleTextField(4)));
    }
}
