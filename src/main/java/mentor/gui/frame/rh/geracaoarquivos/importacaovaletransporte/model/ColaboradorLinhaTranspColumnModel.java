/*
 * Column layout for the employee transport-line table: seven columns, 0 to 6, in the same order
 * ColaboradorLinhaTranspTableModel returns values, each with a width and title; Observação alone
 * gets a custom editor, a text field whose document limits input to 100 characters.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

public class ColaboradorLinhaTranspColumnModel extends StandardColumnModel{

    public ColaboradorLinhaTranspColumnModel() {
        addColumn(criaColuna(0, 25, true, "Linha"));
        addColumn(criaColuna(1, 30, true, "Descrição"));
        addColumn(criaColuna(2, 50, true, "Observação", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(3, 30, true, "Gerenciadora"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Tarifa"));
        addColumn(criaColuna(6, 5, true, "Ativa"));
    }

}
