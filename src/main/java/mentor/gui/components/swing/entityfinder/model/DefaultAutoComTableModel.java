package mentor.gui.components.swing.entityfinder.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the autocomplete list: each an Object[] with the identifier first and then the fields
 * searched, which show joined in the second column.
 */
public class DefaultAutoComTableModel extends StandardTableModel {

    public DefaultAutoComTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Object.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        if (columnIndex == 0) {
            return row.length > 0 ? row[0] : null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < row.length; i++) {
            if (row[i] != null) {
                if (sb.length() > 0) {
                    sb.append(" - ");
                }
                sb.append(row[i]);
            }
        }
        return sb.toString();
    }
}
