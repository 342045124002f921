/*
 * Columns for the token table: "Token" at index 0, and "Valor" at index 1, which is edited through
 * a ContatoTextField.
 */
package mentor.util.tokens.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class StringTokenColumnModel extends StandardColumnModel {

    public StringTokenColumnModel() {
        addColumn(criaColuna(0, 20, true, "Token"));
        addColumn(criaColuna(1, 40, true, "Valor", new ContatoTextField()));
    }
}
