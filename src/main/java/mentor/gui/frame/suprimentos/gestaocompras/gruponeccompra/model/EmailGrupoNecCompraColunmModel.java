/*
 * Lays out a two-column table: an identifier column of width 10 and an e-mail column of width 90.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmailGrupoNecCompraColunmModel extends StandardColumnModel {

    public EmailGrupoNecCompraColunmModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 90, false, "E-mail"));
    }
}
