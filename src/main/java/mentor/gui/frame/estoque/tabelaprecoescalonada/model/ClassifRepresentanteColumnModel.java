/*
 * Defines the two columns, identifier and description, for a grid of representative
 * classifications, with indices 0 and 1 matching ClassifRepresentanteTableModel.
 */
package mentor.gui.frame.estoque.tabelaprecoescalonada.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClassifRepresentanteColumnModel extends StandardColumnModel {

    public ClassifRepresentanteColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 15, false, "Descrição"));
    }
}
