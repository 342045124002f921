/*
 * Column model for the import list table: a single "Descrição" column at index 0.
 */
package mentor.gui.frame.businessintelligence.menutransportbi.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBITranspColumnModel extends StandardColumnModel {

    public ImportacaoBITranspColumnModel() {
        addColumn(criaColuna(0, 55, true, "Descrição"));
    }
}
