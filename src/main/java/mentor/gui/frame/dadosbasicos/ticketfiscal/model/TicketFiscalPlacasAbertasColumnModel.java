/*
 * Declares the five columns of the open-ticket table, id, plate, opening date, driver and product,
 * bound to model indexes 0 to 4 in that order.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Fiscal tickets still open, by vehicle plate.
 */
public class TicketFiscalPlacasAbertasColumnModel extends StandardColumnModel {

    public TicketFiscalPlacasAbertasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Placa"));
        addColumn(criaColuna(2, 12, true, "Data Abertura"));
        addColumn(criaColuna(3, 40, true, "Motorista"));
        addColumn(criaColuna(4, 40, true, "Produto"));
    }
}
