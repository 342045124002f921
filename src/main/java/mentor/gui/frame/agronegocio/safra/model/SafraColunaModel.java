/*
 * Declares the Safra grid's four columns in the same order as SafraTableModel returns them:
 * identifier, description, start date and end date.
 */
package mentor.gui.frame.agronegocio.safra.model;

import mentor.gui.components.table.StandardColumnModel;

public class SafraColunaModel extends StandardColumnModel {

    public SafraColunaModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Data Inicio"));
        addColumn(criaColuna(3, 15, true, "Data Final"));
    }

}
