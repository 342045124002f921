/*
 * Presents the periods of a management control interval with one IntervaloControleGerPer per row
 * and four columns: identifier, description, start date and end date. Reads and writes go straight
 * to the row's object, so an edit in the table changes that object at once. The identifier is
 * shown but cannot be edited or written here.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntervaloContGerTableModel extends StandardTableModel {

    public IntervaloContGerTableModel(List objects) {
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
                return Date.class;
        }
        // Any index outside 0 to 3 falls back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IntervaloControleGerPer vo = (IntervaloControleGerPer) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getDataInicial();
            case 3:
                return vo.getDataFinal();
        }
        // Null for any index past 3.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        IntervaloControleGerPer vo = (IntervaloControleGerPer) getObject(row);
        // The casts expect a String for column 1 and a Date for columns 2 and 3, matching
        // getColumnClass; column 0 and any other index are ignored, so the identifier is never
        // changed from the table.
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                vo.setDataInicial((Date) aValue);
                break;
            case 3:
                vo.setDataFinal((Date) aValue);
                break;
        }
    }
}
