/*
 * Sets up a three-column table header for a person's id, name and CNPJ/CPF tax number, in model
 * index order 0 to 2.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoEmpFiliaisColumnModel extends StandardColumnModel {

    public GrupoEmpFiliaisColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "CNPJ/CPF"));
    }

}
