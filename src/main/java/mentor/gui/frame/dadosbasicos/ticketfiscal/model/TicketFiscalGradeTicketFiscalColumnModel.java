package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Grades of the fiscal ticket, with the balance of each.
 */
public class TicketFiscalGradeTicketFiscalColumnModel extends StandardColumnModel {

    public TicketFiscalGradeTicketFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Grade"));
        addColumn(criaColuna(3, 12, true, "Saldo"));
    }
}
