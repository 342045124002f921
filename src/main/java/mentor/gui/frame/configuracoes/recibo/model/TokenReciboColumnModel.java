package mentor.gui.frame.configuracoes.recibo.model;

import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;

/**
 * Receipt tokens that have no automatic value, and the value typed for each.
 */
public class TokenReciboColumnModel extends StandardColumnModel {

    public TokenReciboColumnModel() {
        addColumn(criaColuna(0, 30, true, "Token"));
        addColumn(criaColuna(1, 50, true, "Valor", new ContatoTextField(new FixedLengthDocument(200), null, 200)));
    }
}
