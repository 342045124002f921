/*
 * Shows a list of java.io.File objects as read-only rows of name, absolute path and length, with
 * each column's type and editability kept in arrays indexed by column.
 */
package mentor.gui.frame.marketing.email.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnexoEmailTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * Long at index 2 matches the long that File.length() returns once it is boxed.
     */
    Class[] types = new Class[]{String.class, String.class, Long.class};

    public AnexoEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // The File is read again on each call, so the size shown follows the file on disk whenever
        // the cell is redrawn; File.length() gives 0 for a file that does not exist.
        File vo = (File) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getName();
            case 1:
                return vo.getAbsolutePath();
            case 2:
                return vo.length();
            default:
                return null;
        }
    }
}
