/*
 * Backs the table of events to export with rows that are two-element arrays holding the event and
 * a selection flag. Columns 0 to 4 read the event and its own note. Only the flag in column 5 can
 * be edited, and it is written straight into the row's array.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import com.touchcomp.basementor.model.vo.EventoNFe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * NF-e events to export: each row is {EventoNFe, Boolean}, the flag marking the events written.
 */
public class EventosNFeTableModel extends StandardTableModel {

    public EventosNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Returning Boolean for column 5 makes JTable draw that cell as a checkbox; the numeric
        // classes make the other columns render as numbers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Short.class;
            case 5:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((EventoNFe) vo[0]).getIdentificador();
            case 1:
                // A row without an own note shows null in columns 1 to 3 instead of failing.
                return ((EventoNFe) vo[0]).getNotaFiscalPropria() != null ? ((EventoNFe) vo[0]).getNotaFiscalPropria().getNumeroNota() : null;
            case 2:
                return ((EventoNFe) vo[0]).getNotaFiscalPropria() != null ? ((EventoNFe) vo[0]).getNotaFiscalPropria().getSerie() : null;
            case 3:
                return ((EventoNFe) vo[0]).getNotaFiscalPropria() != null ? ((EventoNFe) vo[0]).getNotaFiscalPropria().getChaveNFE() : null;
            case 4:
                return ((EventoNFe) vo[0]).getStatus();
            case 5:
                return vo[1];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] vo = (Object[]) getObject(row);
        switch (column) {
            case 5:
                // The flag is changed inside the row's own array, the same object getObject
                // returns, so any later read of that row sees the choice.
                vo[1] = aValue;
                break;
        }
    }
}
