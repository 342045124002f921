/*
 * Shows LogEnvioEmailBI entries with identifier, description, sent addresses, send time and next
 * send date. All five cells are reported read-only; setValueAt maps String input for columns 3 and
 * 4 to Date values.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import com.touchcomp.basementor.model.vo.LogEnvioEmailBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LogEnvioEmailBusinessIntelligenceTableModel extends StandardTableModel {

    /**
     * Column types by index, Date for the send time and next send date; its five entries must stay
     * in step with the literal returned by getColumnCount.
     */
    private static final Class[] columnClass = new Class[]{Long.class, String.class, String.class, Date.class, Date.class};

    public LogEnvioEmailBusinessIntelligenceTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows come through getObject, so each element must be a LogEnvioEmailBI.
        LogEnvioEmailBI vo = (LogEnvioEmailBI) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // Column 2 is typed String and shows getEmailsEnviados as returned.
                return vo.getEmailsEnviados();
            case 3:
                return vo.getDataHoraEnvio();
            case 4:
                return vo.getDataProximoEnvio();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        LogEnvioEmailBI vo = (LogEnvioEmailBI) getObject(row);
        switch (column) {
            // The value must be a String in the dd/MM/yyyy hh:mm:ss pattern, parsed by
            // DateUtil.strToDate; column 4 uses the same pattern for the next send date.
            case 3:
                vo.setDataHoraEnvio(DateUtil.strToDate((String) aValue, "dd/MM/yyyy hh:mm:ss"));
                break;
            case 4:
                vo.setDataProximoEnvio(DateUtil.strToDate((String) aValue, "dd/MM/yyyy hh:mm:ss"));
                break;
        }
    }
}
