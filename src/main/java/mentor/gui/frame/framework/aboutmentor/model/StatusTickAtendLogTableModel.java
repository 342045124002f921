/*
 * Shows the attendance log entries of a ticket in two read-only columns, consultant and finishing
 * date, taken from the LocalTicketAtendTouchLog of each row.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The attendances of a ticket: the consultant and when it was finished.
 */
public class StatusTickAtendLogTableModel extends StandardTableModel {

    public StatusTickAtendLogTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LocalTicketAtendTouchLog log = (LocalTicketAtendTouchLog) getObject(rowIndex);
        // Any column other than 0 reads the finishing date; this holds because getColumnCount
        // limits the table to two columns.
        return columnIndex == 0 ? log.getConsultor() : log.getDataFinalizacao();
    }
}
