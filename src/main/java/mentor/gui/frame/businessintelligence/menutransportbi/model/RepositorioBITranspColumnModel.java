/*
 * Column model for the repository table: version number at index 0, description at index 1.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepositorioBITranspColumnModel extends StandardColumnModel {

    public RepositorioBITranspColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Versão"));
        addColumn(criaColuna(1, 55, true, "Descrição"));
    }
}
