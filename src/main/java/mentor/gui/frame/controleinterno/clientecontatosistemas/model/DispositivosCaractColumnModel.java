/*
 * Sets up a three-column table header for id, key and value, adding the columns in model index
 * order 0 to 2.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class DispositivosCaractColumnModel extends StandardColumnModel {

    public DispositivosCaractColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Chave"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }

}
