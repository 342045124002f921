/*
 * Read-only table model for connection log rows: each row is a LogUsuariosConectados shown as user
 * name, login time, logout time, IP address and connected time, in that column order.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import com.touchcomp.basementor.model.vo.LogUsuariosConectados;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogUsuariosConnectBDTableModel extends StandardTableModel {

    public LogUsuariosConnectBDTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogUsuariosConectados h = (LogUsuariosConectados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An entry with no user shows an empty name instead of failing; with a user, the
                // name is taken from its person record.
                if (h.getUsuario() != null) {
                    return h.getUsuario().getPessoa().getNome();
                } else {
                    return "";
                }

            case 1:
                return h.getDataLogin();
            case 2:
                return h.getDataLogout();
            case 3:
                return h.getIpConexao();
            case 4:
                return h.getHorasConectado();
        }
        return null;
    }
}
