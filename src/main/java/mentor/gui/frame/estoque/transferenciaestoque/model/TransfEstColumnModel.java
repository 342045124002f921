/*
 * Defines the four columns of the transfer list grid: id, date, origin and destination.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

public class TransfEstColumnModel extends StandardColumnModel {

    public TransfEstColumnModel() {
        addColumn(criaColuna(0, 50, true, "ID."));
        addColumn(criaColuna(1, 50, true, "Data"));
        addColumn(criaColuna(2, 50, true, "Origem"));
        addColumn(criaColuna(3, 30, true, "Destino"));
    }

}
