/*
 * Lays out six columns for the own invoices listed for bank-slip generation: id, number, series,
 * issue date, customer and total, the order NotaFiscalPropriaGeracaoBoletoTableModel reads them
 * in.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Own invoices whose bank slips are generated and sent.
 */
public class NotaFiscalPropriaGeracaoBoletoColumnModel extends StandardColumnModel {

    public NotaFiscalPropriaGeracaoBoletoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 8, true, "Série"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Cliente"));
        addColumn(criaColuna(5, 12, true, "Valor Total"));
    }
}
