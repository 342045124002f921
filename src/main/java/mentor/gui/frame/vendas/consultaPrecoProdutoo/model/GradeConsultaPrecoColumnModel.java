package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the product in the price consultation.
 */
public class GradeConsultaPrecoColumnModel extends StandardColumnModel {

    public GradeConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade"));
        addColumn(criaColuna(1, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
