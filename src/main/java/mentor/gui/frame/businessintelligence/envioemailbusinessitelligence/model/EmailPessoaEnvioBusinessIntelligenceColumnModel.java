/*
 * Declares the two e-mail recipient columns, Descricao and Email, at model indices 0 and 1.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailPessoaEnvioBusinessIntelligenceColumnModel extends StandardColumnModel {

    public EmailPessoaEnvioBusinessIntelligenceColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descricao"));
        addColumn(criaColuna(1, 10, true, "Email"));
    }
}
