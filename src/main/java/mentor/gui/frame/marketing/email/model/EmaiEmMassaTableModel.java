/*
 * Shows the Email records of a mass sending as four read-only text columns, description, sender,
 * subject and recipients, at the indices EmailEmMassaColumnModel sets up.
 */
package mentor.gui.frame.marketing.email.model;

import com.touchcomp.basementorservice.model.Email;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmaiEmMassaTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class, String.class};

    public EmaiEmMassaTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Email vo = (Email) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getRemetente();
            case 2:
                return vo.getAssunto();
            case 3:
                // Recipients are joined into one cell separated by a semicolon and a space, e.g.
                // entries A and B give "A; B"; a null list is tested first and leaves the cell
                // empty, since String.join would throw on it.
                return vo.getDestinatarios() != null ? String.join("; ", vo.getDestinatarios()) : null;
            default:
                return null;
        }
    }
}
