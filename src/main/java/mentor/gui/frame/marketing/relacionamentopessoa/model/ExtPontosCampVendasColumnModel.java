/*
 * Defines the five statement columns, at the indices ExtPontosCampVendasTableModel uses: id, date,
 * person, and points split into credit and debit columns.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Statement of a person's points in the sales campaigns.
 */
public class ExtPontosCampVendasColumnModel extends StandardColumnModel {

    public ExtPontosCampVendasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 40, true, "Pessoa"));
        addColumn(criaColuna(3, 12, true, "Créditos"));
        addColumn(criaColuna(4, 12, true, "Débitos"));
    }
}
