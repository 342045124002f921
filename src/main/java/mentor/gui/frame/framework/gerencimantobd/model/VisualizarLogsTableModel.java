/*
 * Serves Log rows read-only, with a TYPES array that sets both the column count and each column's
 * class, so the two stay in step.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import com.touchcomp.basementorlogacoes.model.Log;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The users' actions on records, one Log a row, in the seven columns of
 * VisualizarLogsColumnModel.
 */
public class VisualizarLogsTableModel extends StandardTableModel {

    /**
     * The order is id, user id, user name, date, description, record id and resource, matching the
     * cases of getValueAt; a new column needs its type here and a case below.
     */
    private static final Class[] TYPES = {Long.class, Long.class, String.class, Date.class, String.class, String.class, String.class};

    public VisualizarLogsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TYPES.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException here, while getValueAt
        // returns null for it.
        return TYPES[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Log log = (Log) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return log.getIdentificador();
            case 1:
                return log.getIdUsuario();
            case 2:
                return log.getNomeUsuario();
            case 3:
                // Column 3 is typed Date so the table can render it as a date.
                return log.getDataLog();
            case 4:
                return log.getDescricao();
            case 5:
                return log.getIdRegistro();
            case 6:
                return log.getRecurso();
            default:
                return null;
        }
    }
}
