/*
 * Declares three columns in the order UFGNRETableModel serves them: identifier, abbreviation,
 * description.
 */
package mentor.gui.frame.dadosbasicos.gnreuf.model;

import mentor.gui.components.table.StandardColumnModel;

public class UFGNREColumnModel extends StandardColumnModel {

    public UFGNREColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 5, true, "Sigla"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
    }
}
