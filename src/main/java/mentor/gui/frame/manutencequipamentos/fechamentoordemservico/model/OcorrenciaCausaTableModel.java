/*
 * Table model for the occurrence-and-cause rows of the service-order closing. The first two
 * columns are read-only and show the descriptions of the row's occurrence and cause. The third
 * column is the editable button cell, and a click on it reaches action. The cause picked through
 * the finder is written into the row's object.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Causa;
import com.touchcomp.basementor.model.vo.OcorrenciaCausa;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class OcorrenciaCausaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Only column 2 is editable, which lets the button cell receive clicks. Both arrays are
     * indexed by column, so their lengths must match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, Object.class};

    public OcorrenciaCausaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        OcorrenciaCausa vo = (OcorrenciaCausa) getObject(rowIndex);
        // Either description is null when its link is unset, so a row with no cause chosen yet
        // shows an empty cause cell.
        switch (columnIndex) {
            case 0:
                return vo.getOcorrencia() != null ? vo.getOcorrencia().getDescricao() : null;
            case 1:
                return vo.getCausa() != null ? vo.getCausa().getDescricao() : null;
            case 2:
                // The button cell carries no value of its own.
                return null;
            default:
                return null;
        }
    }

    /**
     * The search button of column 2 picks the cause of the row's occurrence.
     */
    @Override
    public void action(JTable table, int row, int column) {
        OcorrenciaCausa vo = (OcorrenciaCausa) getObject(row);
        Causa causa = (Causa) FinderFrame.findOne(DAOFactory.getInstance().getDAOCausa());
        // A null from the finder leaves the row as it was; otherwise only this row is repainted.
        if (causa != null) {
            vo.setCausa(causa);
            fireTableRowsUpdated(row, row);
        }
    }
}
