package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TicketFiscalPlacasAbertasTableModel extends StandardTableModel {

    public TicketFiscalPlacasAbertasTableModel(List objects) {
        super(objects);
    }
}
