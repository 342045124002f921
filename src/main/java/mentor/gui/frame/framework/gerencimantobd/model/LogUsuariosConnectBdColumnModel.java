/*
 * Headers for the five connection-log columns, bound to model indices 0-4 in the order
 * LogUsuariosConnectBDTableModel returns values, each with width 10.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogUsuariosConnectBdColumnModel extends StandardColumnModel {

    public LogUsuariosConnectBdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nome Usuário"));
        addColumn(criaColuna(1, 10, true, "Data Login"));
        addColumn(criaColuna(2, 10, true, "Data Logout"));
        addColumn(criaColuna(3, 10, true, "IP Conexão"));
        addColumn(criaColuna(4, 10, true, "Tempo conexão"));
    }
}
