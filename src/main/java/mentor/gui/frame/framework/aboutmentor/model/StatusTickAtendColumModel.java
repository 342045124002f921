/*
 * Column model for a five-column table, built through the inherited criaColuna helper at indexes 0
 * to 4: Identificador, Protocolo, Observação, Status and Data Prevista, with the observation
 * column given 50 where the others get 10.
 */
package mentor.gui.frame.framework.aboutmentor.model;

import mentor.gui.components.table.StandardColumnModel;

public class StatusTickAtendColumModel extends StandardColumnModel {

    public StatusTickAtendColumModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Protocolo"));
        addColumn(criaColuna(2, 50, true, "Observação"));
        addColumn(criaColuna(3, 10, true, "Status"));
        addColumn(criaColuna(4, 10, true, "Data Prevista"));
    }

}
