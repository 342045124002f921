package mentor.gui.frame.vendas.cotacaovendas.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the sales quotation item with the stock balance.
 */
public class GradeItemCotVendasEstColumnModel extends StandardColumnModel {

    public GradeItemCotVendasEstColumnModel() {
        addColumn(criaColuna(0, 15, true, "Grade"));
        addColumn(criaColuna(1, 12, true, "Estoque"));
        addColumn(criaColuna(2, 12, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
