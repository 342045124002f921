/*
 * Lays out the token key at index 0 and its value at index 1; the value column is edited through a
 * plain text field.
 */
package mentor.gui.frame.configuracoes.recibo.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

public class TokenReciboColumnModel extends StandardColumnModel {

    public TokenReciboColumnModel() {
        addColumn(criaColuna(0, 20, true, "Token"));
        addColumn(criaColuna(1, 40, true, "Valor", new ContatoTextField()));
    }
}
