/*
 * Declares the two columns, identifier and status, that LoteEventosNFeTableModel fills for each
 * event.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteEventosNFeColumnModel extends StandardColumnModel {

    public LoteEventosNFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Status"));
    }
}
