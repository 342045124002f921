/*
 * Column model for a ticket list, with five columns: ticket number, date, client, plate and total
 * weight.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketFiscalColumnModel extends StandardColumnModel {

    public TicketFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Ticket"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 100, true, "Cliente"));
        addColumn(criaColuna(3, 10, true, "Placa"));
        addColumn(criaColuna(4, 10, true, "Peso Total"));
    }

}
