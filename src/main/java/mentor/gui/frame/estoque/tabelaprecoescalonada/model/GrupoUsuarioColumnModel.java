/*
 * Defines the identifier and group columns, at indices 0 and 1, for the user group grid backed by
 * GrupoUsuarioTableModel.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUsuarioColumnModel extends StandardColumnModel {

    public GrupoUsuarioColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Grupo"));
    }
}
