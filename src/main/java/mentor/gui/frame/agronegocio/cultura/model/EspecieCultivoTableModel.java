/*
 * Shows a list of EspecieCulturas objects as a two-column, read-only table, with the identifier in
 * column 0 and the name in column 1.
 */
package mentor.gui.frame.agronegocio.cultura.model;

import com.touchcomp.basementor.model.vo.EspecieCulturas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EspecieCultivoTableModel extends StandardTableModel {

    public EspecieCultivoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number; both entries are false, so isCellEditable refuses edits in every
     * cell.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is the list element at rowIndex cast to EspecieCulturas; any column other than
        // 0 or 1 yields null.
        EspecieCulturas vo = ((EspecieCulturas)getObjects().get(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            default:
                return null;
        }
    }
}
