/*
 * Sets up a two-column table layout, binding model indexes 0 and 1 to the code and cost-center
 * headers.
 */
package mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel;

import mentor.gui.components.table.StandardColumnModel;

public class AgrupamentoCCColumnModel extends StandardColumnModel {

    public AgrupamentoCCColumnModel() {
        addColumn(criaColuna(0, 15, true, "Codigo"));
        addColumn(criaColuna(1, 50, true, "Centro de Custo"));
    }

}
