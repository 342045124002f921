/*
 * Table model that shows each row as a Grupo: column 0 is its id, declared Long, and column 1 its
 * description; no cell accepts edits.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos.model;

import com.touchcomp.basementor.model.vo.Grupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SitPedidosGrupoUsuariosTableModel extends StandardTableModel {

    public SitPedidosGrupoUsuariosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every stored row must be a Grupo or the cast throws; an index other than 0 or 1 falls
        // through to null.
        Grupo vo = (Grupo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdGrupo();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }
}
