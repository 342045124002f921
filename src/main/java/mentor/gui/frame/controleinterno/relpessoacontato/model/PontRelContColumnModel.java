/*
 * Declares a two-column grid of sector and score at model indexes 0 and 1.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class PontRelContColumnModel extends StandardColumnModel {

    public PontRelContColumnModel() {
        addColumn(criaColuna(0, 10, true, "Setor"));
        addColumn(criaColuna(1, 10, true, "Pontuação"));
    }
}
