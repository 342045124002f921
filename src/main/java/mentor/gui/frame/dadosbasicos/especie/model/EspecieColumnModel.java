/*
 * Defines the two list columns for Especie records: a narrow identifier column and a wide name
 * column.
 */
package mentor.gui.frame.dadosbasicos.especie.model;

import mentor.gui.components.table.StandardColumnModel;

public class EspecieColumnModel extends StandardColumnModel {

    public EspecieColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 200, true, "Nome"));
    }
}
