/*
 * Defines the column layout for a table with a single column, built by criaColuna(0, 10, true,
 * "Descrição").
 */
package mentor.gui.frame.controleinterno.conjpergrec.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConjPergRecItemColumnModel extends StandardColumnModel {

    public ConjPergRecItemColumnModel() {
        addColumn(criaColuna(0, 10, true, "Descrição"));
    }

}
