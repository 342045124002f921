/*
 * Defines the two-column table layout for a list of user groups, an identifier and a group, with
 * both columns editable.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfValPedGrUsuColumnModel extends StandardColumnModel {

    public ConfValPedGrUsuColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Grupo Usuarios"));
    }

}
