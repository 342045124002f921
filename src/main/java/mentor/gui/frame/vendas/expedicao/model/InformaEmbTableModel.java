/*
 * Table model over a list of two-element Object arrays in which both columns can be edited in
 * place: column 0 holds a combo-box value and column 1 an integer.
 */
package mentor.gui.frame.vendas.expedicao.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InformaEmbTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{ true,true};
    Class[] types = new Class[] { ContatoComboBox.class, Integer.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    public InformaEmbTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits are written into the array object stored in the list, so anyone holding that row
        // sees the change; column indexes other than 0 and 1 are ignored.
        Object[] ob = (Object[]) getObjects().get(row);
        switch (column) {
            case 0:{
                ob[0] = aValue;
            }break;
            case 1:{
                ob[1] = aValue;
            }break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] ob = (Object[]) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return ob[0];
            }
            case 1: {
                return ob[1];
            }
        }
        // Any column index other than 0 or 1 yields null.
        return null;
    }
}
