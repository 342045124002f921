/*
 * Lays out six columns for the own invoices joined to a title invoice: note id, number, series,
 * issue date, customer and total, the order FaturaTituloNFTableModel returns them in.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Own invoices joined to the title invoice.
 */
public class FaturaTituloNFColumnModel extends StandardColumnModel {

    public FaturaTituloNFColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Nota"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 8, true, "Série"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Cliente"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
