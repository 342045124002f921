/*
 * Shows own or third-party invoices with their series, number and NFe access key next to a
 * checkbox column. Each row is an Object[] whose element 0 is the invoice and element 1 holds the
 * checkbox value. The selection therefore lives in the row arrays handed to the constructor, not
 * in separate model state.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaPropriaNFeTableModel extends StandardTableModel {

    public NotaPropriaNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] values = (Object[]) getObject(rowIndex);
        Object vo = values[0];

        switch (columnIndex) {
            case 0:
                // Anything in element 0 that is not a NotaFiscalPropria is cast to
                // NotaFiscalTerceiros, so element 0 must be one of these two types.
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getSerie();
                } else {
                    return ((NotaFiscalTerceiros) vo).getSerie();
                }
            case 1:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getNumeroNota();
                } else {
                    return ((NotaFiscalTerceiros) vo).getNumeroNota();
                }
            case 2:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getChaveNFE();
                } else {
                    return ((NotaFiscalTerceiros) vo).getChaveNFE();
                }
            case 3:
                return values[1];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object[] values = (Object[]) getObject(row);
        switch (column) {
            case 3:
                // The edit is written into the row's own array. For example, ticking the box sends
                // Boolean.TRUE, which is stored in values[1] and read back by column 3.
                values[1] = aValue;
                break;
            default:
                break;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the checkbox column accepts edits.
        if (columnIndex == 3) {
            return true;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

}
