/*
 * A read-only table model over CelulaProdutiva objects, giving each row's identifier, description
 * and hourly cost in the order CelulaProdColumnModel labels them.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelulaProdTableModel extends StandardTableModel {

    /**
     * Both arrays are indexed by column and hold three entries to match getColumnCount, so an
     * index past 2 throws.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Double.class};

    public CelulaProdTableModel(List objects) {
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
        CelulaProdutiva vo = (CelulaProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValorCustoHora();
            // Any other column shows an empty cell instead of failing.
            default:
                return null;
        }
    }
}
