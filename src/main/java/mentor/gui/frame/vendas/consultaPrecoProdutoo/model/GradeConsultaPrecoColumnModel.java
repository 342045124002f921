/*
 * Lays out five columns that match GradeConsultaPrecoTableModel's indexes: grade, company, stock
 * centre, balance and quantity. Only column 4, the quantity, gets its own ContatoDoubleTextField
 * editor.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the product with their balances and the quantity to quote.
 */
public class GradeConsultaPrecoColumnModel extends StandardColumnModel {

    public GradeConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Grade"));
        addColumn(criaColuna(1, 25, true, "Empresa"));
        addColumn(criaColuna(2, 25, true, "Centro Estoque"));
        addColumn(criaColuna(3, 12, true, "Saldo"));
        addColumn(criaColuna(4, 12, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
