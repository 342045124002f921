package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * E-mails of the mass sending: the four columns that the screen reads.
 */
public class EmailEmMassaColumnModel extends StandardColumnModel {

    public EmailEmMassaColumnModel() {
        addColumn(criaColuna(0, 40, true, "Descrição"));
        addColumn(criaColuna(1, 30, true, "Remetente"));
        addColumn(criaColuna(2, 40, true, "Assunto"));
        addColumn(criaColuna(3, 40, true, "Destinatários"));
    }
}
