/*
 * Lays out four columns, id, date, tomador and value, at the indices where PreRpsFatTableModel
 * returns the matching fields of each PreRpsTransporte.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Pre-RPS of the invoice and their freight documents.
 */
public class PreRpsFatColumnModel extends StandardColumnModel {

    public PreRpsFatColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 12, true, "Data"));
        addColumn(criaColuna(2, 40, true, "Tomador"));
        addColumn(criaColuna(3, 12, true, "Valor"));
    }
}
