/*
 * Exposes SubprojetoTarefas rows to a table with four columns: index, task description, status
 * description and observation. getValueAt reads each column from the row object. setValueAt writes
 * back only the two columns that isCellEditable opens, description and observation, straight into
 * that row object, with no separate save step.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.SubprojetoTarefas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubprojetoTarefasTableModel extends StandardTableModel {

    public SubprojetoTarefasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubprojetoTarefas vo = (SubprojetoTarefas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                return vo.getDescricaoTarefa();
            case 2:
                // The status is a related object, so with none set the cell shows empty (null)
                // rather than failing.
                return vo.getSubprojetoTarefasStat() != null ? vo.getSubprojetoTarefasStat().getDescricao() : null;
            case 3:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SubprojetoTarefas vo = (SubprojetoTarefas) getObject(row);
        switch (column) {
            case 1:
                // The cast relies on the editor returning the String that getColumnClass declares
                // for column 1. Columns other than 1 and 3 fall through and nothing is written.
                vo.setDescricaoTarefa((String) aValue);
                break;
            case 3:
                vo.setObservacao((String) aValue);
                break;
        }
    }
}
