/*
 * Shows each row in three read-only columns. The first is typed Long and the other two String,
 * which JTable uses to choose each column's renderer.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are Object[] of a person found: identificador, nome and CNPJ/CPF first.
 */
public class ClienteSelectorTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class};

    public ClienteSelectorTableModel(List objects) {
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
        // Each row must be an Object[] of at least three entries. Values pass through unchanged,
        // and any other column index gives null.
        Object[] vo = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo[0];
            case 1:
                return vo[1];
            case 2:
                return vo[2];
            default:
                return null;
        }
    }
}
