/*
 * Declares the four columns of the client's relationship-history grid, which
 * CentralCobrHistoricoClienteTableModel fills.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The client's relationship history.
 */
public class CentralCobrHistoricoClienteColumnModel extends StandardColumnModel {

    /**
     * Index order must match the switch in CentralCobrHistoricoClienteTableModel, where 3 is the
     * user's name.
     */
    public CentralCobrHistoricoClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 50, true, "Descrição"));
        addColumn(criaColuna(3, 30, true, "Usuário"));
    }
}
