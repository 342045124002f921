/*
 * Edits the e-mail addresses of a purchase-need group in a two-column table. The identifier is
 * shown only, while the address can be typed, and what is typed is written straight into the
 * EmailGrupoNecCompra row.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.EmailGrupoNecCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmailGrupoNecCompraTableModel extends StandardTableModel {

    /**
     * Per-column flags read by isCellEditable. Only column 1, the address, is editable, matching
     * the single case setValueAt handles.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{Long.class, String.class};

    public EmailGrupoNecCompraTableModel(List objects) {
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
        EmailGrupoNecCompra vo = (EmailGrupoNecCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmail();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EmailGrupoNecCompra vo = (EmailGrupoNecCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Other columns are ignored, since they are never editable.
                vo.setEmail((String) aValue);
                break;
        }
    }
}
