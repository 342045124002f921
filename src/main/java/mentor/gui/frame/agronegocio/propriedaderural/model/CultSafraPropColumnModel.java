/*
 * Defines the three columns of the culture-per-harvest table: identifier, culture and area in
 * hectares, at model indexes 0 to 2.
 */
package mentor.gui.frame.agronegocio.propriedaderural.model;

import mentor.gui.components.table.StandardColumnModel;

public class CultSafraPropColumnModel extends StandardColumnModel {

    public CultSafraPropColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Cultura"));
        addColumn(criaColuna(2, 20, true, "Área Ha"));
    }

}
