/*
 * Read-only table model over File rows. getValueAt reads each value from the file when the cell is
 * drawn, so name, absolute path and length follow the disk. A file that no longer exists shows a
 * length of 0.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The files that go into a version's package, one File a row; the size is in bytes.
 */
public class ItemVersaoArqTableModel extends StandardTableModel {

    public ItemVersaoArqTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                // Long matches the boxed result of File.length, so the column sorts and renders as
                // a number.
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        File vo = (File) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getName();
            case 1:
                return vo.getAbsolutePath();
            case 2:
                return vo.length();
        }
        return null;
    }
}
