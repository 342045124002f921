/*
 * Column layout with two columns, headed Identificador and Data Comunicado, at model indices 0 and
 * 1.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ComProdColumnModel extends StandardColumnModel {

    public ComProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Comunicado"));
    }

}
