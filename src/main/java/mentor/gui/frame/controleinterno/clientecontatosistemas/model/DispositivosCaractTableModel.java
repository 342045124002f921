/*
 * Table model for device characteristic rows. Column 0 shows the read-only identifier, and columns
 * 1 and 2 show and edit the key and value strings of each RegDispositivoTouchConf row.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.RegDispositivoTouchConf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The characteristics of a device, as key and value typed by the user.
 */
public class DispositivosCaractTableModel extends StandardTableModel {

    public DispositivosCaractTableModel(List objects) {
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
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the key and value can be edited; the identifier and any other column cannot.
        switch (columnIndex) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a RegDispositivoTouchConf; any other object fails this cast.
        RegDispositivoTouchConf vo = (RegDispositivoTouchConf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getChave();
            case 2:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RegDispositivoTouchConf vo = (RegDispositivoTouchConf) getObject(row);
        switch (column) {
            case 1:
                // getColumnClass declares columns 1 and 2 as String, so the editor hands back a
                // String for this cast; edits to other columns are ignored.
                vo.setChave((String) aValue);
                break;
            case 2:
                vo.setValor((String) aValue);
                break;
        }
    }
}
