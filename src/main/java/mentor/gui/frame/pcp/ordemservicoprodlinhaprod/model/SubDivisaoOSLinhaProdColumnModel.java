/*
 * Declares the five columns of the sub-OS table, in model index order 0 to 4, each with a width
 * and a header; these indexes match the cases of the table model's getValueAt.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Subdivisions of the production line order closed here.
 */
public class SubDivisaoOSLinhaProdColumnModel extends StandardColumnModel {

    public SubDivisaoOSLinhaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Descrição"));
        addColumn(criaColuna(2, 12, true, "Data Previsão"));
        addColumn(criaColuna(3, 12, true, "Data Fechamento"));
        addColumn(criaColuna(4, 30, true, "Centro Custo"));
    }
}
