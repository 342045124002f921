/*
 * Sets up the three columns ClienteTableModel fills: identifier, client name and CNPJ/CPF.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Clients.
 */
public class ClienteColumnModel extends StandardColumnModel {

    public ClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Cliente"));
        addColumn(criaColuna(2, 18, true, "CNPJ/CPF"));
    }
}
