/*
 * Builds six columns in the order EventosNFeTableModel reads them: id, note number, series, access
 * key, status and the selection checkbox.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * NF-e events whose XML is exported.
 */
public class EventosNFeColumnModel extends StandardColumnModel {

    public EventosNFeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Número Nota"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 45, true, "Chave NF-e"));
        addColumn(criaColuna(4, 8, true, "Status"));
        addColumn(criaColuna(5, 5, true, "Selecionar"));
    }
}
