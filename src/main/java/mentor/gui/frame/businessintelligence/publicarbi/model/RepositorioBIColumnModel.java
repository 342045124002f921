/*
 * Defines two columns for repository versions: a narrow version number at index 0 and a wider
 * description at 1.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class RepositorioBIColumnModel extends StandardColumnModel {

    public RepositorioBIColumnModel() {

        addColumn(criaColuna(0, 10, true, "Nr. Versão"));
        addColumn(criaColuna(1, 55, true, "Descrição"));

    }
}
