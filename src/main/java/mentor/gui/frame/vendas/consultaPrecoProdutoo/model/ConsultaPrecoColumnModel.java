/*
 * Lays out the nine price columns, each with an index matching a getValueAt case in
 * ConsultaPrecoTableModel, a width and a header. Column 3, the price the user types, is the only
 * one given its own ContatoDoubleTextField editor.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Prices of the product under each payment condition.
 */
public class ConsultaPrecoColumnModel extends StandardColumnModel {

    public ConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Condição Pagamento"));
        addColumn(criaColuna(1, 12, true, "Parcelas"));
        addColumn(criaColuna(2, 12, true, "Valor Tabela"));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 12, true, "Valor Mínimo"));
        addColumn(criaColuna(5, 12, true, "Valor Máximo"));
        addColumn(criaColuna(6, 12, true, "Valor Total"));
        addColumn(criaColuna(7, 10, true, "% Comissão"));
        addColumn(criaColuna(8, 12, true, "Valor Comissão"));
    }
}
