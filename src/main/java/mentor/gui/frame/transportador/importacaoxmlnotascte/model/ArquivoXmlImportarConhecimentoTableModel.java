/*
 * Shows a list of java.io.File objects as read-only rows, with the file name in column 0 and the
 * absolute path in column 1; column 1 uses StandardColumnModel's index 1.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import java.io.File;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivoXmlImportarConhecimentoTableModel extends StandardTableModel {

    /**
     * Indexed by column; both entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    public ArquivoXmlImportarConhecimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        // Every row object must be a File, or this cast throws a ClassCastException.
        File vo = (File) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getName();
            case 1:
                return vo.getAbsolutePath();
            default:
                return null;
        }
    }
}
