/*
 * Shows readings queued for deletion in a table where no cell can be edited. Each row is a
 * HashMap, and every cell is read from the LogColeta stored in that map under the key "logColeta".
 */
package mentor.gui.frame.manutencequipamentos.exclusaocoletas.model;

import com.touchcomp.basementor.model.vo.LogColeta;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps holding the log of the reading under "logColeta".
 */
public class ExclusaoColetaTableModel extends StandardTableModel {

    /**
     * All five flags are false, so isCellEditable refuses every column.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{String.class, String.class, String.class, Date.class, Integer.class};

    public ExclusaoColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        // A row that is not a HashMap fails this cast. A map without the key gives a null log, and
        // the calls below then throw.
        LogColeta vo = (LogColeta) ((HashMap) getObject(rowIndex)).get("logColeta");
        switch (columnIndex) {
            case 0:
                return vo.getColeta();
            case 1:
                return vo.getAtivo();
            case 2:
                return vo.getTipoPontoControle();
            case 3:
                return vo.getDataHoraColeta();
            case 4:
                return vo.getValorColeta();
            default:
                return null;
        }
    }
}
