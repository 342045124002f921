/*
 * Shows a list of e-mail addresses in one read-only column, each row being the list element
 * itself.
 */
package mentor.gui.frame.marketing.email.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the e-mail addresses themselves.
 */
public class DestEmailTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{String.class};

    public DestEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The element is returned unchanged, and the String column type means the list is
                // expected to hold strings.
                return getObject(rowIndex);
            default:
                return null;
        }
    }
}
