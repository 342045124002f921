/*
 * Read-only table model that lists FaturaCte rows in five columns: person name, CT-e number, RPS
 * number, invoice value and amount to receive. Each row object is cast to FaturaCte, so the list
 * passed in must hold only that type; a column index above 4 gives null.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.FaturaCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FaturaCteRpsTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Position by position, these classes must match what getValueAt returns for the same index.
     */
    Class[] types = new Class[]{String.class, Integer.class, Integer.class, Double.class, Double.class};

    public FaturaCteRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        FaturaCte vo = (FaturaCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An invoice with no person shows a blank name cell instead of failing.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 1:
                return vo.getNrCtes();
            case 2:
                return vo.getNrRps();
            case 3:
                return vo.getVlrFatura();
            case 4:
                return vo.getValorReceber();
            default:
                return null;
        }
    }
}
