/*
 * Six fixed columns for a CT-e list, bound to model columns 0 to 5 in this order: identifier,
 * number, series, issue date, tomador and value.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * CT-e of the invoice.
 */
public class CtesColumnModel extends StandardColumnModel {

    public CtesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 8, true, "Série"));
        addColumn(criaColuna(3, 12, true, "Data Emissão"));
        addColumn(criaColuna(4, 40, true, "Tomador"));
        addColumn(criaColuna(5, 12, true, "Valor"));
    }
}
