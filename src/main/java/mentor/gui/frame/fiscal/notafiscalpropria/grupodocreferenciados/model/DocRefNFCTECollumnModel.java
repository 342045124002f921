/*
 * Builds a two-column layout for referenced CT-e rows, with the identifier at model index 0 and
 * the CT-e key at index 1.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFCTECollumnModel extends StandardColumnModel {

    public DocRefNFCTECollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Chave CTe"));
    }
}
