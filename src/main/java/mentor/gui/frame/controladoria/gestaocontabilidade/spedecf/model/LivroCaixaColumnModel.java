/*
 * Declares the six cash-book columns (number, date, history, entry, exit and balance) and gives
 * editors only to the four columns that LivroCaixaTableModel lets the user change.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class LivroCaixaColumnModel extends StandardColumnModel {

    public LivroCaixaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nº"));
        addColumn(criaColuna(1, 10, true, "Data", new ContatoDateTextField()));
        addColumn(criaColuna(2, 40, true, "Histórico", new ContatoTextField()));
        // The entry and exit editors take numbers with two decimal places.
        addColumn(criaColuna(3, 12, true, "Entrada", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(4, 12, true, "Saída", new ContatoDoubleTextField(2)));
        addColumn(criaColuna(5, 12, true, "Saldo"));
    }
}
