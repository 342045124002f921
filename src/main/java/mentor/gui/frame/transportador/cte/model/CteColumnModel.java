/*
 * Declares eight columns, indices 0–7, for listing CT-e records: series, number, issue date,
 * billed customer, sender, recipient, status code and status description.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteColumnModel extends StandardColumnModel {

    public CteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 10, true, "Data Emissão"));
        addColumn(criaColuna(3, 20, true, "Cliente Tomador"));
        addColumn(criaColuna(4, 20, true, "Remetente"));
        addColumn(criaColuna(5, 20, true, "Destinatario"));
        addColumn(criaColuna(6, 20, true, "Status"));
        addColumn(criaColuna(7, 20, true, "Desc. Status"));
    }
}
