/*
 * Defines two columns, labelled identifier and description, bound to model indexes 0 and 1.
 */
package mentor.gui.frame.agronegocio.cultura.model;

import mentor.gui.components.table.StandardColumnModel;

public class EspecieCulturaColunaModel extends StandardColumnModel {
    public EspecieCulturaColunaModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
    }
}
