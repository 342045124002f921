/*
 * Defines five equal-width columns, indexes 0 to 4, for a table of imported BIs: identifier,
 * description, control number, serial and inactive flag.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBIColumnModel extends StandardColumnModel {

    public ImportacaoBIColumnModel() {

        addColumn(criaColuna(0, 55, true, "Identificador"));
        addColumn(criaColuna(1, 55, true, "Descrição"));
        addColumn(criaColuna(2, 55, true, "Nr. Controle"));
        addColumn(criaColuna(3, 55, true, "Serial"));
        addColumn(criaColuna(4, 55, true, "Inativo"));
    }
}
