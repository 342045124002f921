/*
 * Column model that adds four titled columns, Identificador, Código, Equipamento and Ativo, for
 * model indexes 0 to 3 in that order.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import mentor.gui.components.table.StandardColumnModel;

public class EquiCelProdutivaColumnModel extends StandardColumnModel {

    public EquiCelProdutivaColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 10, true, "Equipamento"));
        addColumn(criaColuna(3, 10, true, "Ativo"));
    }

}
