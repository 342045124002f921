/*
 * Sets up four table columns describing a client's servers: id, address/IP/name, port and
 * observation, in model index order 0 to 3.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServidorClienteColumnModel extends StandardColumnModel {

    public ServidorClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Servidor"));
        addColumn(criaColuna(1, 10, true, "Endereço/IP/Nome"));
        addColumn(criaColuna(2, 10, true, "Porta"));
        addColumn(criaColuna(3, 10, true, "Observação"));
    }

}
