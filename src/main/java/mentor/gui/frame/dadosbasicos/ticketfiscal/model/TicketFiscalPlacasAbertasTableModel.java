/*
 * Shows each TicketFiscal as one read-only row, with column classes Long, String, Date, String and
 * String, so the table can render the opening date as a date rather than as text.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import com.touchcomp.basementor.model.vo.TicketFiscal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TicketFiscalPlacasAbertasTableModel extends StandardTableModel {

    public TicketFiscalPlacasAbertasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a TicketFiscal; an index outside 0 to 4 returns null.
        TicketFiscal vo = (TicketFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlaca();
            case 2:
                return vo.getDataAbertura();
            case 3:
                // The driver's name comes from the person linked to the motorista; a ticket with
                // no motorista, or below with no produto, shows an empty cell instead of failing.
                return vo.getMotorista() != null ? vo.getMotorista().getPessoa().getNome() : null;
            case 4:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
        }
        return null;
    }
}
