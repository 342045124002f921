/*
 * Lays out five columns for title invoices: id, invoice date, customer, payment condition and
 * value, the order FaturaTituloTableModel reads them in.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Invoices of titles of the group.
 */
public class FaturaTituloColumnModel extends StandardColumnModel {

    public FaturaTituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data Fatura"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Condição Pagamento"));
        addColumn(criaColuna(4, 12, true, "Valor"));
    }
}
