package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class TicketFiscalGradeTicketFiscalColumnModel extends StandardColumnModel {
}
