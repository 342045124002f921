/*
 * Shows rows that arrive as plain Object[] arrays, with no domain object, in an eight-column
 * table. Columns 0 to 5 read array slots 0 to 5 directly, while columns 6 and 7 read slots 8 and
 * 9. Each row array therefore needs at least ten slots, and slots 6 and 7 are not read here.
 * setValueAt writes column 6 into slot 8, the same slot getValueAt reads for that column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PlanoContaTableModel extends StandardTableModel {

    /**
     * Column 4 is the only one flagged editable. The length must stay 8 to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, false, false, false};

    public PlanoContaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return Long.class;
            }
            case 6: {
                return String.class;
            }
            case 7: {
                return String.class;
            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 6 is handled; values sent for any other column are discarded.
        Object[] l = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 6: {
                l[8] = aValue;
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // No conversion is done, so each slot must already hold an object of the class
        // getColumnClass reports for its column, for example a Long in slot 0 and a String in slot
        // 1.
        Object[] l = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return l[0];
            }
            case 1: {
                return l[1];
            }
            case 2: {
                return l[2];
            }
            case 3: {
                return l[3];
            }
            case 4: {
                return l[4];
            }
            case 5: {
                return l[5];
            }
            case 6: {
                return l[8];
            }
            case 7: {
                return l[9];
            }
            default:
                return null;
        }
    }

}
