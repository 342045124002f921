/*
 * Read-only table model over TicketFiscal rows. It shows the ticket number, opening date,
 * description of the customer billing unit, plate and total weight.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.TicketFiscal;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the weighing tickets of a note, in the columns of TicketFiscalColumnModel.
 */
public class TicketFiscalTableModel extends StandardTableModel {

    public TicketFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Five columns, matching cases 0 to 4 of getValueAt; any other index yields null.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TicketFiscal o = (TicketFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getNumero();
            case 1:
                return o.getDataAbertura();
            case 2:
                // A ticket without a customer billing unit shows an empty cell in column 2.
                return o.getUnidadeFatCliente() != null ? o.getUnidadeFatCliente().getDescricao() : null;
            case 3:
                return o.getPlaca();
            case 4:
                return o.getPesoTotal();
        }
        return null;
    }
}
