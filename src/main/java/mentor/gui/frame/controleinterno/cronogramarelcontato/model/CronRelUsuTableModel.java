/*
 * Read-only table model listing users, one Usuario per row, by identifier and by the name of the
 * user's person.
 */
package mentor.gui.frame.controleinterno.cronogramarelcontato.model;

import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CronRelUsuTableModel extends StandardTableModel {

    public CronRelUsuTableModel(List objects) {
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
        Usuario vo = (Usuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A user with no person gets an empty name cell.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
        }
        return null;
    }
}
