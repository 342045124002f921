package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TicketFiscalGradeTicketFiscalTableModel extends StandardTableModel {

    public TicketFiscalGradeTicketFiscalTableModel(List objects) {
        super(objects);
    }
}
