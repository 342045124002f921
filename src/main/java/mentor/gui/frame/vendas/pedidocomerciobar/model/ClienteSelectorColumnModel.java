/*
 * Columns for model indexes 0 to 2, headed Id., Cliente and CNPJ/CPF, the three values
 * ClienteSelectorTableModel reads from each row.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Clients to choose from.
 */
public class ClienteSelectorColumnModel extends StandardColumnModel {

    public ClienteSelectorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Cliente"));
        addColumn(criaColuna(2, 18, true, "CNPJ/CPF"));
    }
}
