/*
 * Defines four columns, indexes 0 to 3, headed Id., Deb/Cred, Pontos and Descrição, each built by
 * criaColuna with the same arguments 10 and true.
 */
package mentor.gui.frame.controleinterno.apuracaopontosrelcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOutApPsRelColumnModel extends StandardColumnModel {

    public ItemOutApPsRelColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Deb/Cred"));
        addColumn(criaColuna(2, 10, true, "Pontos"));
        addColumn(criaColuna(3, 10, true, "Descrição"));
    }

}
