/*
 * Declares the two columns of the user-group table, group id and group description, bound to model
 * indexes 0 and 1 and passed the sizes 10 and 50.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * User groups allowed to the order situation.
 */
public class SitPedidosGrupoUsuariosColumnModel extends StandardColumnModel {

    public SitPedidosGrupoUsuariosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 50, true, "Grupo de Usuários"));
    }
}
