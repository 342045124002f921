/*
 * Column layout for the autocomplete list: model columns 0 and 1, headed Identificador and
 * Descrição.
 */
package mentor.gui.components.swing.entityfinder.model;

import mentor.gui.components.table.StandardColumnModel;

public class DefaultAutoCompColumnModel extends StandardColumnModel {

    public DefaultAutoCompColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 80, false, "Descrição"));
    }
}
