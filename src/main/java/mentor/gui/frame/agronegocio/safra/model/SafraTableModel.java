/*
 * Read-only table model that shows a list of Safra records in four columns, reading each cell from
 * the Safra at that row.
 */
package mentor.gui.frame.agronegocio.safra.model;

import com.touchcomp.basementor.model.vo.Safra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SafraTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column, so columnIndex must be 0 to 3; with every entry false, no
     * cell can be edited.
     */
    boolean canEdit[] = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{java.lang.Integer.class, java.lang.String.class, java.util.Date.class, java.util.Date.class};

    public SafraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a Safra, or this cast throws.
        Safra produto = (Safra) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return produto.getIdentificador();
            }
            case 1: {
                return produto.getNome();
            }
            case 2: {
                return produto.getDataInicial();
            }
            case 3: {
                return produto.getDataFinal();
            }
            // Any column beyond 3 returns null instead of throwing.
            default: {
                return null;
            }
        }
    }
}
