/*
 * Shows a list of Grupo objects as a read-only table of group id and description. Editability and
 * column types come from arrays indexed by column, and getValueAt reads each row's Grupo directly
 * from the backing list.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoUsuarioTableModel extends StandardTableModel {

    public GrupoUsuarioTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{
        Integer.class, String.class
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
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast without a check, so each list element must be a Grupo.
        Grupo vo = (Grupo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdGrupo();
            case 1:
                return vo.getDescricao();
        }
        // Returned for any column index other than 0 or 1.
        return null;
    }
}
