/*
 * Headers and widths for a CelulaProdutiva list, matching CelulaProdTableModel's identifier,
 * description and hourly cost columns.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Production cells planned.
 */
public class CelulaProdColumnModel extends StandardColumnModel {

    public CelulaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Célula Produtiva"));
        addColumn(criaColuna(2, 12, true, "Custo Hora"));
    }
}
