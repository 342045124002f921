/*
 * Defines two columns, Id. at index 0 and Setor at index 1, both built by criaColuna with 10 and
 * true.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class SetorApPsRelColumnModel extends StandardColumnModel {

    public SetorApPsRelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Setor"));
    }

}
