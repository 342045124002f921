package mentor.gui.frame.marketing.email.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Addresses the e-mail is sent to.
 */
public class DestEmailColumnModel extends StandardColumnModel {

    public DestEmailColumnModel() {
        addColumn(criaColuna(0, 60, true, "E-mail"));
    }
}
