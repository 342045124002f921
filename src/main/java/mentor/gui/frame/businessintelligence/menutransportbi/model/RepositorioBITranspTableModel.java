/*
 * Table model listing TempRepositorioBI entries in two columns, version number (Long) and name.
 * This matches the repository column model, and rows come from the list passed to the constructor.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RepositorioBITranspTableModel extends StandardTableModel {

    boolean buscarBi = false;

    public RepositorioBITranspTableModel(List objects) {
        super(objects);
    }

    /**
     * Only indexes 0 and 1 are reached, because getColumnCount returns 2; both are false, so every
     * shown cell is read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, true, false};

    Class[] types = new Class[]{
        Long.class, String.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 2;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a TEMPImportacaoBI.TempRepositorioBI, or the cast fails.
        TEMPImportacaoBI.TempRepositorioBI h = (TEMPImportacaoBI.TempRepositorioBI) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.getNumeroVersao();
            case 1:
                return h.getNome();
            default:
                return null;
        }
    }

    /**
     * Edits are discarded, so the backing list is never changed through the table.
     */
    public void setValueAt(Object aValue, int row, int column) {
    }
}
