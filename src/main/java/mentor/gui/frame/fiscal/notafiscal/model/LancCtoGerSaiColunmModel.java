/*
 * Column model for a seven-column cost-center grid: product/grade, center code and description,
 * quantity, value, and the management account id and name.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LancCtoGerSaiColunmModel extends StandardColumnModel {

    public LancCtoGerSaiColunmModel() {
        // One numeric field instance serves as the editor for both Quantidade and Valor.
        ContatoDoubleTextField doubleField = new ContatoDoubleTextField(6);

        // The first argument is the model column index, so these positions must line up with the
        // table model used alongside.
        addColumn(criaColuna(0, 20, true, "Produto/grade"));
        addColumn(criaColuna(1, 20, true, "Código C. Custo"));
        addColumn(criaColuna(2, 20, true, "Desc. C. Custo"));
        addColumn(criaColuna(3, 10, true, "Quantidade", doubleField));
        addColumn(criaColuna(4, 10, true, "Valor", doubleField));
        addColumn(criaColuna(5, 10, true, "Id. Pc. Gerencial"));
        addColumn(criaColuna(6, 10, true, "PC Gerencial"));
    }

}
