/*
 * Declares the six columns of the stock-by-grade query table: empresa, grade, quantidade, valor,
 * valor médio and centro de estoque. Model indexes 0 to 5 match the cases in
 * ConsultaGradeProdutoTableModel.getValueAt.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ConsultaGradeProdutoColumnModel extends StandardColumnModel {
    public ConsultaGradeProdutoColumnModel() {
        addColumn(criaColuna(0, 150, true, "Empresa"));
        addColumn(criaColuna(1, 30, true, "Grade"));
        addColumn(criaColuna(2, 50, true, "Quantidade"));
        addColumn(criaColuna(3, 50, true, "Valor"));
        // Only this column is given an explicit ContatoDoubleTextField, built with argument 6.
        addColumn(criaColuna(4, 50, true, "Valor Médio", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 130, true, "Centro Estoque"));
    }
}
