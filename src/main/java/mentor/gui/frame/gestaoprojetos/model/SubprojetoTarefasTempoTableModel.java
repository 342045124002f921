/*
 * Shows SubprojetoTarefasTempo periods as identifier, start date and end date, reading each column
 * from the row object. The two dates can be edited in place and setValueAt writes them directly
 * into that object, while the identifier stays read-only.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasTempoTableModel extends StandardTableModel {

    public SubprojetoTarefasTempoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
        }
        // Columns beyond 2 get Object, matching the null that getValueAt returns for them.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubprojetoTarefasTempo vo = (SubprojetoTarefasTempo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SubprojetoTarefasTempo vo = (SubprojetoTarefasTempo) getObject(row);
        switch (column) {
            case 1:
                // The cast expects a Date, as getColumnClass declares for columns 1 and 2. Each
                // date is stored on its own, so changing the start leaves the end as it was.
                vo.setDataInicial((Date) aValue);
                break;
            case 2:
                vo.setDataFinal((Date) aValue);
                break;
        }
    }
}
