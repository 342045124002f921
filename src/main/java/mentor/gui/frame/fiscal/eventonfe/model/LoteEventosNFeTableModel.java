/*
 * Shows each EventoNFe of a batch as a read-only row holding its identifier and status.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import com.touchcomp.basementor.model.vo.EventoNFe;
import java.util.List;
import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the NF-e events of a note: identifier and status.
 */
public class LoteEventosNFeTableModel extends StandardTableModel {

    public LoteEventosNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match LoteEventosNFeColumnModel; any other index falls through
        // getValueAt to null.
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoNFe o = (EventoNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return o.getIdentificador();
            case 1:
                return o.getStatus();
        }
        return null;
    }
}
