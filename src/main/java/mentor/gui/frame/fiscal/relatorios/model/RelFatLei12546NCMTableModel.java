/*
 * Lets the user type NCM ranges into a table whose rows are HashMaps. getValueAt reads the keys
 * NCM_INICIAL and NCM_FINAL and setValueAt writes them, so whoever reads the rows afterwards finds
 * the typed bounds under those keys.
 */
package mentor.gui.frame.fiscal.relatorios.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The NCM ranges typed by the user, one HashMap a row (NCM_INICIAL, NCM_FINAL).
 */
public class RelFatLei12546NCMTableModel extends StandardTableModel {

    public RelFatLei12546NCMTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Both bounds are declared Long, which is the type the table's editors are asked
                // to produce for these cells.
                return Long.class;
            case 1:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A new row with no keys yet shows empty cells, since HashMap.get returns null for
                // a missing key.
                return vo.get("NCM_INICIAL");
            case 1:
                return vo.get("NCM_FINAL");
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            case 0:
                // put adds the key on the first edit and replaces its value on later ones.
                vo.put("NCM_INICIAL", aValue);
                break;
            case 1:
                vo.put("NCM_FINAL", aValue);
                break;
        }
    }
}
